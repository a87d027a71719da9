/*
 * Click handler on CreationDisplay's permission dialog that asks the system for read and write
 * external storage, then dismisses that dialog.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.annotation.TargetApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class RequestCreationPermissionListener implements View.OnClickListener {
    final CreationDisplay display;
    
    RequestCreationPermissionListener(CreationDisplay display) {
        this.display = display;
    }
    
    @Override
    @TargetApi(value=16)
    public void onClick(View v) {
        // Request code 0 tags this request; the user's answer arrives later in CreationDisplay's
        // onRequestPermissionsResult, so dismissing does not wait for it.
        ActivityCompat.requestPermissions(this.display, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 0);
        this.display.permissionDialog.dismiss();
    }
}
