/*
 * Dialog button handler that does nothing, so choosing it leaves GalleryShare running; any closing
 * is left to the dialog itself.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.content.DialogInterface;

class ShareNoOpClickListener implements android.content.DialogInterface.OnClickListener {
    final GalleryShare galleryShare;

    ShareNoOpClickListener(GalleryShare galleryshare) {
        super();
        galleryShare = galleryshare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
