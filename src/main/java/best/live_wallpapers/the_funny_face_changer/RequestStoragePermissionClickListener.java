package best.live_wallpapers.the_funny_face_changer;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * The storage dialog's "continue": closes it and asks for both storage permissions with code 0.
 */
class RequestStoragePermissionClickListener implements View.OnClickListener {
    final MyCreation activity;

    RequestStoragePermissionClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
}
