package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import best.live_wallpapers.the_funny_face_changer.seekbar.SeekBarChangeListener;

/**
 * Keeps the overlay's alpha in step with opacitySeekBar and records the last value in the static
 * maxAlpha.
 */
class AlphaSeekBarListener extends SeekBarChangeListener {
    final AnimalFaceChanger activity;

    AlphaSeekBarListener(AnimalFaceChanger animalFaceChanger) {
        super();
        activity = animalFaceChanger;
    }

    @Override
    public int transform(int i) {
        // the seek bar position drives the overlay's alpha; the given value is passed back unchanged
        int progress = activity.opacitySeekBar.getProgress();
        // The value is read from the seek bar itself rather than from the argument, so the bar's
        // current position is what gets applied.
        activity.photoView.setAlpha(progress);
        AnimalFaceChanger.maxAlpha = progress;
        return i;
    }
}
