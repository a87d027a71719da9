package best.live_wallpapers.the_funny_face_changer;

import best.live_wallpapers.the_funny_face_changer.seekbar.SeekBarChangeListener;

/**
 * Recolours the face at the saturation bar's value on every change and shows the result.
 */
class SaturationNumericTransformer extends SeekBarChangeListener {
    final FaceChangerActivity_t activity;

    SaturationNumericTransformer(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public int transform(int value) {
        activity.photoView.setImageBitmap(activity.computeSaturatedBitmap());
        return value;
    }
}
