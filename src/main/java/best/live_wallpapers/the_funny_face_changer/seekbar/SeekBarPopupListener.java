/*
 * Reacts to the indicator bubble's animations. When hiding finishes, the seek bar thumb gets its
 * size back, and the end of showing needs no action.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

import best.live_wallpapers.the_funny_face_changer.seekbar.bubble.BubbleAnimationListener;

class SeekBarPopupListener implements BubbleAnimationListener {
	final DiscreteSeekBar seekBar;
	SeekBarPopupListener(DiscreteSeekBar discreteseekbar) {
		seekBar = discreteseekbar;
	}
	@Override
	public void onHideFinished() {
		seekBar.thumb.restoreSize();
	}
	@Override
	public void onShowFinished() {
	}
}
