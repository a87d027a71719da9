/*
 * Click handler that shows a long toast saying images need storage permission, then dismisses the
 * display's permissionDialog, leaving the permission request unsent.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.view.View;
import android.widget.Toast;

class ImagesDeniedToastListener implements View.OnClickListener {
    final CreationDisplay display;
    
    ImagesDeniedToastListener(CreationDisplay display) {
        this.display = display;
    }
    
    @Override
    public void onClick(View v) {
        // The application context is used for the toast, so showing it does not depend on the
        // permission dialog staying open.
        Toast.makeText(this.display.getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images", Toast.LENGTH_LONG).show();
        this.display.permissionDialog.dismiss();
    }
}
