/*
 * Forwards each animation frame's factor to the seek bar's setAnimationPosition, so the bar's
 * position follows the running animation.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

import best.live_wallpapers.the_funny_face_changer.seekbar.support.AnimationFrameUpdateListener;

class SeekBarAnimationListener implements AnimationFrameUpdateListener {
	final DiscreteSeekBar seekBar;
	SeekBarAnimationListener(DiscreteSeekBar seekbar) {
		seekBar = seekbar;
	}
	@Override
	public void onAnimationFrame(float factor) {
		seekBar.setAnimationPosition(factor);
	}
}
