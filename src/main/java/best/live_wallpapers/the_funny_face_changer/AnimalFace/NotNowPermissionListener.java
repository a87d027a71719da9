/*
 * Click handler for declining the storage prompt: it tells the user which feature is blocked and
 * then closes the prompt.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class NotNowPermissionListener implements View.OnClickListener {
    final AnimalFaceChanger changer;
    final Dialog dialog;

    NotNowPermissionListener(AnimalFaceChanger animalfacechanger, Dialog dialog) {
        super();
        changer = animalfacechanger;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // storageAction 0 gets the photo-access message, and any other value, such as the 1 that
        // NextClickListener sets before saving, gets the save message.
        if (changer.storageAction == 0) {
            Toast.makeText(changer.getApplicationContext(), "Cannot access photos from your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(changer.getApplicationContext(), "Cannot Save photos on to your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
