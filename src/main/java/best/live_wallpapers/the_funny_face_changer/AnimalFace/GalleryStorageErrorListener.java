/*
 * Click handler for declining storage access in CreationDisplay. It shows a long toast explaining
 * that images need the permission, then closes the display's permissionDialog.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.view.View;
import android.widget.Toast;

class GalleryStorageErrorListener implements android.view.View.OnClickListener {
    final CreationDisplay display;

    GalleryStorageErrorListener(CreationDisplay creationdisplay) {
        super();
        display = creationdisplay;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(display.getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images", Toast.LENGTH_LONG).show();
        display.permissionDialog.dismiss();
    }
}
