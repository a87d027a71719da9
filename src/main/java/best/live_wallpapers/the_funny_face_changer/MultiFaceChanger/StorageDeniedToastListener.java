/*
 * Click handler that tells the user storage permission is missing: it picks one of two long toasts
 * from the activity's pendingAction, one about opening photos and one about saving, then dismisses
 * the dialog passed to its constructor.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class StorageDeniedToastListener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    final Dialog dialog;
    
    StorageDeniedToastListener(MaultiFaceChangers changers, Dialog dialog) {
        super();
        this.changers = changers;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // 0 means the permission was needed to open photos, anything else to save them
        if (this.changers.pendingAction == 0) {
            // SavePermissionListener sets pendingAction to 1, which lands in the else branch
            // below.
            Toast.makeText(this.changers.getApplicationContext(), "Cannot access photos from your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(this.changers.getApplicationContext(), "Cannot Save photos on to your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        }
        // Dismissed in both branches, after the toast is queued.
        this.dialog.dismiss();
    }
}
