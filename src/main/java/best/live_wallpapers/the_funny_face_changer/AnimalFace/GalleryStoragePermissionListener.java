/*
 * Click handler that requests read and write storage permission for CreationDisplay with request
 * code 0, then closes its permissionDialog. The system's answer goes to the activity, not to this
 * listener.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.annotation.TargetApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class GalleryStoragePermissionListener implements android.view.View.OnClickListener {
    final CreationDisplay display;

    GalleryStoragePermissionListener(CreationDisplay creationdisplay) {
        super();
        display = creationdisplay;
    }

    @Override
    @TargetApi(16)
    public void onClick(View view) {
        ActivityCompat.requestPermissions(display, new String[] {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, 0);
        display.permissionDialog.dismiss();
    }
}
