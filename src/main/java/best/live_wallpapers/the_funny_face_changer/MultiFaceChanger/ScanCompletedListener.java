package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import best.live_wallpapers.the_funny_face_changer.MediaScanCompletedListener;

/**
 * The scan callback of the editor's save, as the zombie editor's.
 */
class ScanCompletedListener extends MediaScanCompletedListener {
    ScanCompletedListener(MaultiFaceChangers activity) {
        super(activity);
    }
}
