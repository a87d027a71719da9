package best.live_wallpapers.the_funny_face_changer.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.seekbar.bubble.BubbleAnimationListener;

/**
 * The round bubble above the thumb that shows the bar's value. It grows from the thumb's size to
 * its own when opened, and shrinks back when closed, then tells its parent. The bar's own view
 * attributes (its id, its visibility) are not the bubble's, so they are not handed to View.
 */
class BubbleView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int startRadius;
    private final int endRadius;
    private CharSequence value = "";
    private int diameter;

    BubbleView(Context context, AttributeSet attrs, int defStyle, String widestValue, int startRadius, int endRadius) {
        super(context);
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        circlePaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(endRadius * 0.8f);
        resetSize(widestValue);
    }

    /** Sizes the bubble so that the given text fits inside it. */
    void resetSize(String widestValue) {
        diameter = Math.max(2 * endRadius, (int) textPaint.measureText(widestValue) + endRadius);
        requestLayout();
    }

    void setValue(CharSequence value) {
        this.value = value;
        invalidate();
    }

    void animateOpen() {
        float scale = (float) startRadius / endRadius;
        setScaleX(scale);
        setScaleY(scale);
        animate().scaleX(1f).scaleY(1f).withEndAction(() -> {
            if (getParent() instanceof BubbleAnimationListener) {
                ((BubbleAnimationListener) getParent()).onShowFinished();
            }
        });
    }

    void animateClose() {
        float scale = (float) startRadius / endRadius;
        animate().cancel();
        animate().scaleX(scale).scaleY(scale).withEndAction(() -> {
            if (getParent() instanceof BubbleAnimationListener) {
                ((BubbleAnimationListener) getParent()).onHideFinished();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = diameter / 2f;
        canvas.drawCircle(r, r, r, circlePaint);
        canvas.drawText(value.toString(), r, r - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
