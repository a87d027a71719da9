/*
 * Wraps a call to the given DiscreteSeekBar's dismissIndicator in a Runnable.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

class IndicatorDismissTask implements Runnable {
	final DiscreteSeekBar seekBar;
	IndicatorDismissTask(DiscreteSeekBar discreteseekbar) {
		seekBar = discreteseekbar;
	}
	@Override
	public void run() {
		seekBar.dismissIndicator();
	}
}
