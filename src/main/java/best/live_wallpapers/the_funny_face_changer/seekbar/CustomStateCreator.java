/*
 * Parcelable creator for DiscreteSeekBar.CustomState. The untyped interface methods delegate to
 * typed ones, which build a state from a parcel or return an empty array of the given size.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomStateCreator implements Parcelable.Creator {
	CustomStateCreator() {}
	@Override
	public Object createFromParcel(Parcel source) {
		return createState(source);
	}
	public DiscreteSeekBar.CustomState createState(Parcel source) {
		return new DiscreteSeekBar.CustomState(source);
	}
	@Override
	public Object[] newArray(int size) {
		return createStateArray(size);
	}
	public DiscreteSeekBar.CustomState[] createStateArray(int size) {
		return new DiscreteSeekBar.CustomState[size];
	}
}
