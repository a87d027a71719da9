/*
 * Callbacks for the start and end of tracking on a DiscreteSeekBar, and for each change of its
 * value, which is passed with a fromUser flag.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

public abstract interface DiscreteSeekBarListener {
	public abstract void onStartTracking(DiscreteSeekBar seekBar);
	
	public abstract void onProgressChanged(DiscreteSeekBar seekBar, int value,
	                                       boolean fromUser);
	
	public abstract void onStopTracking(DiscreteSeekBar seekBar);
}
