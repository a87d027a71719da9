/*
 * Dialog button handler whose onClick body is empty, so pressing the button runs no code of its
 * own; it only holds a GalleryShare reference.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.content.DialogInterface;

class GalleryNoOpListener implements DialogInterface.OnClickListener {
    final GalleryShare share;
    
    GalleryNoOpListener(GalleryShare share) {
        this.share = share;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
