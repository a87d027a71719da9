package best.live_wallpapers.the_funny_face_changer;

import best.live_wallpapers.the_funny_face_changer.seekbar.SeekBarChangeListener;

/**
 * Keeps the face's opacity in step with the opacity bar and records it in maxAlpha.
 */
class OpacityNumericTransformer extends SeekBarChangeListener {
    final FaceChangerActivity_t activity;

    OpacityNumericTransformer(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public int transform(int value) {
        int progress = activity.opacitySeekBar.getProgress();
        activity.photoView.setAlpha(progress);
        FaceChangerActivity_t.maxAlpha = progress;
        return value;
    }
}
