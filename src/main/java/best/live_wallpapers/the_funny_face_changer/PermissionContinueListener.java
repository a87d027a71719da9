package best.live_wallpapers.the_funny_face_changer;

import android.app.Dialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Accepts the storage prompt: asks for both storage permissions with request code 0 and closes
 * the prompt.
 */
class PermissionContinueListener implements View.OnClickListener {
    final FaceChangerActivity_t activity;
    final Dialog dialog;

    PermissionContinueListener(FaceChangerActivity_t faceChangerActivity_t, Dialog dialog) {
        this.activity = faceChangerActivity_t;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, 0);
        dialog.dismiss();
    }
}
