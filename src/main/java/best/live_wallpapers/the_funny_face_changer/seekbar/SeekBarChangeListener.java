/*
 * Maps seek bar values. Subclasses supply transform, while format defaults to the plain decimal
 * string and isFloating to false.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

public abstract class SeekBarChangeListener {
	public String format(int value) {
		return String.valueOf(value);
	}
	
	public boolean isFloating() {
		return false;
	}
	
	public abstract int transform(int value);
}
