package best.live_wallpapers.the_funny_face_changer;

import android.content.DialogInterface;

/**
 * The OK of the gallery's "No Images found" dialog: it only closes the dialog.
 */
class ExitDialogNoListener implements DialogInterface.OnClickListener {
    final GalleryShare galleryShare;

    ExitDialogNoListener(GalleryShare galleryShare) {
        this.galleryShare = galleryShare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
