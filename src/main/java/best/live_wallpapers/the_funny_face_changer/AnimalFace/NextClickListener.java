/*
 * Click handler for moving on to save. With both storage permissions granted, it snapshots
 * captureLayout and asks for confirmation in a SaveConfirmDialog; otherwise it hands over to
 * checkStoragePermission.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;

class NextClickListener implements android.view.View.OnClickListener {

    NextClickListener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }
final AnimalFaceChanger changer;
    @Override
    public void onClick(View view) {
        changer.setResult(Activity.RESULT_OK);
        // Set before the permission check so that, if the user then declines,
        // NotNowPermissionListener shows the save message rather than the photo-access one.
        changer.storageAction = 1;

        // Both READ and WRITE must be granted; if either one is missing, no snapshot is taken.
        if (ActivityCompat.checkSelfPermission(changer, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(changer, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //All permissions granted
            Bitmap bitmap = AnimalFaceChanger.captureView(changer.captureLayout);
            // The changer is passed twice: once as the owner that PhotoLoadTask works on, and once
            // as the dialog's Activity context.
            SaveConfirmDialog saveconfirmdialog = new SaveConfirmDialog(changer, changer, bitmap);
            saveconfirmdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            saveconfirmdialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            saveconfirmdialog.show();
        } else {
            //permission not granted
            changer.checkStoragePermission();
        }
    }
}
