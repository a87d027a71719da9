package best.live_wallpapers.the_funny_face_changer;

import android.content.DialogInterface;

/**
 * The OK of the gallery's "No SDCard found" dialog: it finishes the screen.
 */
class ExitDialogYesListener implements DialogInterface.OnClickListener {
    final GalleryShare galleryShare;

    ExitDialogYesListener(GalleryShare galleryShare) {
        this.galleryShare = galleryShare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        galleryShare.finish();
    }
}
