/*
 * Dialog button handler that finishes the GalleryShare activity passed in; it does not check which
 * button fired, so every button it is attached to closes that screen.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.content.DialogInterface;

class GalleryExitListener implements DialogInterface.OnClickListener {
    final GalleryShare share;
    
    GalleryExitListener(GalleryShare share) {
        this.share = share;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.share.finish();
    }
}
