/*
 * Hosts the bubble view inside the indicator window and keeps it centred on a horizontal position.
 * The layout takes the full width it is given and the bubble's height. Both setXPosition and
 * onLayout put the bubble's left edge half the bubble's width to the left of that position. The
 * layout also relays the bubble's show and hide callbacks to the indicator's listener, and it
 * dismisses the indicator once hiding has finished.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import best.live_wallpapers.the_funny_face_changer.seekbar.bubble.BubbleAnimationListener;
import best.live_wallpapers.the_funny_face_changer.seekbar.support.ViewHelper;

class IndicatorContentLayout extends FrameLayout implements BubbleAnimationListener {
    final SeekBarIndicator indicator;
    private int xPosition;
    BubbleView bubbleView;

    public IndicatorContentLayout(SeekBarIndicator indicator, Context context, AttributeSet attrs, int defStyle, String colorName, int progressStartRadius, int progressEndRadius) {
        super(context);
        this.indicator = indicator;
        this.bubbleView = new BubbleView(context, attrs, defStyle, colorName, progressStartRadius, progressEndRadius);
        addView(this.bubbleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    @Override
    public void onHideFinished() {
        if (indicator.listener != null) {
            indicator.listener.onHideFinished();
        }
        // Dismissing here, and not in SeekBarIndicator.updateContent, keeps the window in place
        // until the bubble reports that its hide has finished.
        this.indicator.dismiss();
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
        // For example, an x of 200 and a bubble 60 wide give a left edge of 170. The offset is
        // applied relative to the current left edge.
        int position = xPosition - (this.bubbleView.getMeasuredWidth() / 2);
        this.bubbleView.offsetLeftAndRight(position - this.bubbleView.getLeft());
        if (!ViewHelper.isInvalidationHandled((View) this)) {
            invalidate();
        }
    }

    @Override
    public void onShowFinished() {
        if (indicator.listener != null) {
            indicator.listener.onShowFinished();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), this.bubbleView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int diff = this.bubbleView.getMeasuredWidth() / 2;
        int l = this.xPosition - diff;
        this.bubbleView.layout(l, 0, this.bubbleView.getMeasuredWidth() + l, this.bubbleView.getMeasuredHeight());
    }
}
