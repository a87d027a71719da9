package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import best.live_wallpapers.the_funny_face_changer.MediaScanCompletedListener;

/**
 * The scan callback of the editor's save, as the zombie editor's.
 */
class MediaScanListener extends MediaScanCompletedListener {
    MediaScanListener(AnimalFaceChanger activity) {
        super(activity);
    }
}
