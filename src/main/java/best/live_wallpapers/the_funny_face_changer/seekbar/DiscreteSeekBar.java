/*
 * progress holds the whole value, while animationPosition holds where the thumb is drawn; the two
 * differ during a drag and while the thumb slides after release. A press grows the thumb, opens
 * the bubble and drags. Each move maps the finger to a fraction of the track, rounds it to a value
 * and moves the bubble. A release animates the thumb to its value's place and posts the dismiss
 * task. The value survives recreation through CustomState.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of whole values from 0 to 255 that a person drags by its thumb. Every change of value goes
 * through the numeric transformer, and while the thumb is held the value shows in a bubble above
 * it (SeekBarIndicator), which closes when the thumb is let go.
 */
public class DiscreteSeekBar extends View {
    private static final int MAX = 255;

    /** The thumb: it grows while held, and goes back to its size when the bubble has closed. */
    class Thumb {
        final int radius;
        int currentRadius;

        Thumb(int radius) {
            this.radius = radius;
            this.currentRadius = radius;
        }

        void grow() {
            // For example, a 24 px radius grows to 36 px, with integer division rounding down.
            currentRadius = radius * 3 / 2;
            invalidate();
        }

        void restoreSize() {
            currentRadius = radius;
            invalidate();
        }
    }

    /** The saved state of the bar: its value. */
    static class CustomState extends BaseSavedState {
        /**
         * Android rebuilds the saved state from a parcel through this static CREATOR field.
         */
        public static final Creator<CustomState> CREATOR = new CustomStateCreator();
        int progress;

        CustomState(Parcel source) {
            super(source);
            // The read order must match writeToParcel: the parent's fields first, then progress.
            progress = source.readInt();
        }

        CustomState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
        }
    }

    final Thumb thumb;
    private final SeekBarIndicator indicator;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is never null, because a null argument is replaced, so changeProgress can call it
     * without a check.
     */
    private SeekBarChangeListener numericTransformer = new IdentityFormatter();
    private final IndicatorDismissTask dismissTask = new IndicatorDismissTask(this);
    private ValueAnimator positionAnimator;
    private int progress;
    /** Where the thumb is drawn, from 0 (left end) to 1 (right end). */
    private float animationPosition;
    private boolean dragging;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is rounded to a whole multiplier; for example, 2.625 becomes 3, which gives a 24
        // px thumb radius.
        int density = Math.round(getResources().getDisplayMetrics().density);
        thumb = new Thumb(8 * density);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        progressPaint.setStrokeWidth(4 * density);
        // The bubble is sized for the widest text, "255", and grows from the thumb's radius.
        indicator = new SeekBarIndicator(context, attrs, 0, String.valueOf(MAX), thumb.radius, 16 * density);
        indicator.setListener(new SeekBarPopupListener(this));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        changeProgress(value);
        // This jumps the thumb to the clamped value's place without a bubble; for example,
        // setProgress(300) leaves 255 with the thumb at the right end.
        setAnimationPosition((float) progress / MAX);
    }

    public void setNumericTransformer(SeekBarChangeListener transformer) {
        numericTransformer = transformer == null ? new IdentityFormatter() : transformer;
    }

    void setAnimationPosition(float position) {
        animationPosition = position;
        invalidate();
    }

    /** Closes the value bubble; once it has closed, the thumb gets its size back. */
    void dismissIndicator() {
        indicator.updateContent();
    }

    private void changeProgress(int value) {
        // The transformer runs only when the clamped value actually changes, so moves within one
        // value do not call it again.
        value = Math.max(0, Math.min(MAX, value));
        if (value != progress) {
            progress = value;
            // The bubble shows the transformer's result, which can differ from the bar's own
            // value.
            int shown = numericTransformer.transform(value);
            indicator.setText(numericTransformer.format(shown));
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumb.radius;
    }

    private float trackWidth() {
        // The width is at least 1, so dragTo never divides by zero before layout.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumb.radius);
    }

    private int thumbX() {
        return Math.round(trackStart() + animationPosition * trackWidth());
    }

    private void dragTo(float x) {
        // For example, with trackStart 24 and trackWidth 200, a finger at x 124 gives 0.5 and the
        // value round(127.5) = 128. Points past either end clamp to 0 or 255.
        float position = Math.max(0f, Math.min(1f, (x - trackStart()) / trackWidth()));
        changeProgress(Math.round(position * MAX));
        setAnimationPosition(position);
        indicator.setPosition(thumbX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // This keeps a scrolling parent from taking the gesture while the thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A quick second press cancels the dismiss left over from the last release, so the
                // bubble stays open.
                removeCallbacks(dismissTask);
                if (positionAnimator != null) {
                    positionAnimator.cancel();
                }
                thumb.grow();
                // The text is set here because dragTo updates it only when the value changes.
                indicator.setText(numericTransformer.format(progress));
                dragTo(event.getX());
                indicator.show(this, new Rect(thumbX(), 0, thumbX(), getPaddingTop()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    snapToValue();
                    // The dismiss is posted rather than run now, and the next ACTION_DOWN removes
                    // it again if a press comes first.
                    post(dismissTask);
                }
                return true;
        }
        return false;
    }

    /** Slides the thumb from where the finger left it to the place of the value it chose. */
    private void snapToValue() {
        // For example, a finger left at 0.503 slides to 128/255, about 0.502.
        positionAnimator = ValueAnimator.ofFloat(animationPosition, (float) progress / MAX);
        SeekBarAnimationListener frames = new SeekBarAnimationListener(this);
        positionAnimator.addUpdateListener(animation -> frames.onAnimationFrame((Float) animation.getAnimatedValue()));
        positionAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the grown thumb; for example, a 24 px radius gives 72 px plus padding.
        int height = getPaddingTop() + getPaddingBottom() + 2 * thumb.radius * 3 / 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, trackPaint);
        // The line and thumb use the drawn position, so they follow both the finger and the snap.
        canvas.drawLine(trackStart(), y, thumbX(), y, progressPaint);
        canvas.drawCircle(thumbX(), y, thumb.currentRadius, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Neither the pending dismiss nor the bubble outlives the bar's window.
        removeCallbacks(dismissTask);
        indicator.dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        CustomState state = new CustomState(super.onSaveInstanceState());
        state.progress = progress;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        CustomState customState = (CustomState) state;
        super.onRestoreInstanceState(customState.getSuperState());
        // setProgress places the thumb and runs the transformer if the restored value differs from
        // the current one.
        setProgress(customState.progress);
    }
}
