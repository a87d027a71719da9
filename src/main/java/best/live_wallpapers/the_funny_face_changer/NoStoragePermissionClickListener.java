package best.live_wallpapers.the_funny_face_changer;

import android.view.View;
import android.widget.Toast;

/**
 * The storage dialog's "not now": closes it and says what cannot be done.
 */
class NoStoragePermissionClickListener implements View.OnClickListener {
    final MyCreation activity;

    NoStoragePermissionClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Cannot access photos from your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
    }
}
