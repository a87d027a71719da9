/*
 * Dialog button handler that finishes the GalleryShare activity on any button, ignoring which one
 * was pressed.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.content.DialogInterface;

class ShareFinishClickListener implements android.content.DialogInterface.OnClickListener {
    final GalleryShare galleryShare;

    ShareFinishClickListener(GalleryShare galleryshare) {
        super();
        galleryShare = galleryshare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        galleryShare.finish();
    }
}
