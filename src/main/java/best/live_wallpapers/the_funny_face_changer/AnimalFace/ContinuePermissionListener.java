/*
 * Click handler that asks the system for read and write storage permission and then closes the
 * prompt dialog.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class ContinuePermissionListener implements View.OnClickListener {
    final AnimalFaceChanger changer;
    final Dialog dialog;

    ContinuePermissionListener(AnimalFaceChanger animalfacechanger, Dialog dialog) {
        super();
        changer = animalfacechanger;
        this.dialog = dialog;
    }

    @Override
    @TargetApi(16)
    public void onClick(View view) {
        // Uses request code 0; the system's answer is delivered to the changer activity's
        // onRequestPermissionsResult, not to this listener.
        ActivityCompat.requestPermissions(changer, new String[] {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, 0);
        dialog.dismiss();
    }
}
