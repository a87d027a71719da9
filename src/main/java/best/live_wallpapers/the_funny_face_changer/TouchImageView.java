/*
 * The face's placement lives in one Matrix; each gesture composes onto it and hands it to the
 * view, which draws with it because of ScaleType.MATRIX. The last finger position is kept so that
 * each move applies only the change since the previous event. lastSpan keeps the previous distance
 * between two fingers for the pinch ratio.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the chosen face over the user's photo. One finger moves the face; two fingers resize it
 * (pinch), about the point between them.
 */
public class TouchImageView extends ImageView {
    private final Matrix faceMatrix = new Matrix();
    private final PointF last = new PointF();
    private float lastSpan;
    /**
     * Set after the first centring, so later size changes leave the face where the user put it.
     */
    private boolean placed;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The face starts in the middle of the photo.
        if (!placed && getDrawable() != null) {
            placed = true;
            // For example, a 1080x1920 view and a 400x400 face give a translate of (340, 760).
            faceMatrix.setTranslate((w - getDrawable().getIntrinsicWidth()) / 2f, (h - getDrawable().getIntrinsicHeight()) / 2f);
            setImageMatrix(faceMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Seeding span and midpoint here gives the first two-finger move a base, and makes
                // the pan follow the midpoint.
                lastSpan = span(event);
                midpoint(event, last);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the face from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stays), event.getY(stays));
                break;
            case MotionEvent.ACTION_MOVE:
                PointF now = new PointF(event.getX(), event.getY());
                if (event.getPointerCount() >= 2) {
                    midpoint(event, now);
                    float span = span(event);
                    // A zero base span would divide by zero. For example, a span of 300 after 200
                    // scales by 1.5 about the midpoint.
                    if (lastSpan > 0) {
                        faceMatrix.postScale(span / lastSpan, span / lastSpan, now.x, now.y);
                    }
                    lastSpan = span;
                }
                faceMatrix.postTranslate(now.x - last.x, now.y - last.y);
                last.set(now);
                setImageMatrix(faceMatrix);
                break;
        }
        // Every event is consumed so that the rest of the gesture keeps arriving here.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static void midpoint(MotionEvent event, PointF point) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
