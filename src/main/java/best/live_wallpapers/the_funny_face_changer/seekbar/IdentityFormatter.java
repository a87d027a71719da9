/*
 * A SeekBarChangeListener whose transform returns the value unchanged.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

class IdentityFormatter extends SeekBarChangeListener {
	IdentityFormatter() {}
	
	@Override
	public int transform(int value) {
		return value;
	}
}
