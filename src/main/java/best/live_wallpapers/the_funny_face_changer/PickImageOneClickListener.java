package best.live_wallpapers.the_funny_face_changer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * The guide's OK: closes the guide and goes on to the photo, with both storage permissions the
 * picker under this face style's request code, otherwise the permission dialog.
 */
class PickImageOneClickListener implements View.OnClickListener {
    final MyCreation activity;
    final int requestCode;

    PickImageOneClickListener(MyCreation myCreation) {
        this(myCreation, 1);
    }

    PickImageOneClickListener(MyCreation myCreation, int requestCode) {
        this.activity = myCreation;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.permissionPurpose = 0;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        } else {
            activity.showPermissionDialog();
        }
    }
}
