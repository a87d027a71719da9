/*
 * Shows a value bubble above an anchor view in a separate panel window attached to that view's
 * window. show measures the content, places the window just above the anchor and adds it, and
 * setPosition then slides the bubble sideways while it is showing. updateContent only starts the
 * close animation. The window is removed by dismiss, which IndicatorContentLayout calls when
 * hiding has finished. The showing flag guards both adding and removing, so repeated calls to show
 * or dismiss never add or remove the window twice.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import best.live_wallpapers.the_funny_face_changer.seekbar.bubble.BubbleAnimationListener;

public class SeekBarIndicator {
	
	private IndicatorContentLayout content;
	
	private final   WindowManager windowManager;
	private boolean showing;
	BubbleAnimationListener listener;
	
	/**
	 * The anchor's position in its window, set by updateLayout. updateOffset uses it to turn an x
	 * relative to the anchor into a window x.
	 */
	private int[] anchorLocation = new int[2];
	
	Point size = new Point();
	
	public SeekBarIndicator(Context context, AttributeSet attrs, int defStyle, String colorName, int progressStartRadius, int progressEndRadius) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		content = new IndicatorContentLayout(this, context, attrs, defStyle, colorName, progressStartRadius, progressEndRadius);
	}
	
	private WindowManager.LayoutParams createLayoutParams(IBinder token) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.START | Gravity.TOP;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.flags = applyFlags(params.flags);
		// A panel type combined with the anchor's token, so this window sits over the anchor's
		// window.
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		params.token = token;
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
		params.setTitle("DiscreteSeekBar Indicator:" + Integer.toHexString(hashCode()));
		return params;
	}
	
	private void updateLayout(View anchor, WindowManager.LayoutParams params, int yOffset) {
		DisplayMetrics displayMetrics = anchor.getResources().getDisplayMetrics();
		size.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
		
		measureContent();
		int measuredHeight = this.content.getMeasuredHeight();
		int padding = this.content.bubbleView.getPaddingBottom();
		
		anchor.getLocationInWindow(this.anchorLocation);
		params.x = 0;
		// For example, an anchor top of 400, a content height of 120, a bubble bottom padding of
		// 10 and a yOffset of 30 give y = 400 - 120 + 10 + 30 = 320.
		params.y = this.anchorLocation[1] - measuredHeight + padding + yOffset;
		params.width = this.size.x;
		params.height = measuredHeight;
	}
	
	private void addIndicatorView(WindowManager.LayoutParams params) {
		windowManager.addView(this.content, params);
		this.content.bubbleView.animateOpen();
	}
	
	private void updateOffset(int xPosition) {
		// For example, an anchor left of 50 and an x of 120 put the bubble's centre at 170.
		this.content.setXPosition(this.anchorLocation[0] + xPosition);
	}
	
	private int applyFlags(int flags) {
		flags &= ~WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		flags &= ~WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		flags |= WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES;
		flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// Not focusable and not touchable, so touches and input focus stay with the seek bar under
		// the bubble.
		flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		return flags;
	}
	
	private void measureContent() {
		// Uses size, which updateLayout sets from the display metrics just before calling this
		// method.
		int x = View.MeasureSpec.makeMeasureSpec(this.size.x, 1073741824);
		int y = View.MeasureSpec.makeMeasureSpec(this.size.y, -2147483648);
		this.content.measure(x, y);
	}
	
	public void setPosition(int value) {
		if (isShowing()) {
			updateOffset(value);
		}
	}
	
	public void show(View anchor, Rect rect) {
		if (isShowing()) {
			content.bubbleView.animateOpen();
		} else {
			IBinder windowToken = anchor.getWindowToken();
			// If the anchor has no window token yet, nothing is shown and showing stays false.
			if (windowToken != null) {
				WindowManager.LayoutParams params = createLayoutParams(windowToken);
				params.gravity = Gravity.START | Gravity.TOP;
				updateLayout(anchor, params, rect.bottom);
				showing = true;
				updateOffset(rect.centerX());
				addIndicatorView(params);
			}
		}
	}
	
	public void setListener(BubbleAnimationListener listener) {
		this.listener = listener;
	}
	
	public void setText(CharSequence text) {
		this.content.bubbleView.setValue(text);
	}
	
	public void showText(String value) {
		// Removes the window at once, without the close animation, before passing the value to the
		// bubble's resetSize.
		dismiss();
		if (this.content != null)
			this.content.bubbleView.resetSize(value);
	}
	
	public boolean isShowing() {
		return showing;
	}
	
	public void updateContent() {
		content.bubbleView.animateClose();
	}
	
	public void dismiss() {
		if (isShowing()) {
			showing = false;
			windowManager.removeViewImmediate(content);
		}
	}
}
