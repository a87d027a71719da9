/*
 * Handles the decline button of the face editor's storage prompt. The toast says whether opening
 * or saving is blocked, and the prompt closes either way without asking for any permission.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Declines the storage prompt: tells which feature is blocked and closes the prompt.
 */
class PermissionNotNowListener implements View.OnClickListener {
    final FaceChangerActivity_t activity;
    final Dialog dialog;

    PermissionNotNowListener(FaceChangerActivity_t faceChangerActivity_t, Dialog dialog) {
        this.activity = faceChangerActivity_t;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // pendingAction 0 gets the photo-access message; any other value gets the save message.
        if (activity.pendingAction == 0) {
            Toast.makeText(activity.getApplicationContext(), "Cannot access photos from your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Cannot Save photos on to your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
