/*
 * Click handler that requests read and write external storage for MaultiFaceChangers and then
 * dismisses the Dialog handed to its constructor, not a field of the activity.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class RequestGalleryPermissionListener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    final Dialog dialog;
    
    RequestGalleryPermissionListener(MaultiFaceChangers changers, Dialog dialog) {
        super();
        this.changers = changers;
        this.dialog = dialog;
    }
    
    @Override
    @TargetApi(value=16)
    public void onClick(View v) {
        // The grant or denial comes back asynchronously to the activity under request code 0; the
        // dialog is closed right after the request is sent.
        ActivityCompat.requestPermissions(this.changers, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 0);
        this.dialog.dismiss();
    }
}
