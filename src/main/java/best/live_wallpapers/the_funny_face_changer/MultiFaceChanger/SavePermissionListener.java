/*
 * Save button handler on MaultiFaceChangers. It sets RESULT_OK and pendingAction to 1; without
 * both storage permissions it calls requestStoragePermission, otherwise it snapshots captureLayout
 * and shows a SaveConfirmDialog whose Yes button starts the save.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;

class SavePermissionListener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    SavePermissionListener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        this.changers.setResult(Activity.RESULT_OK);
        // Set before the check so that a later denial message is the one about saving;
        // StorageDeniedToastListener reads 0 as opening photos and anything else as saving.
        this.changers.pendingAction = 1;
        // Saving needs both storage permissions; otherwise ask for them first
        if((ActivityCompat.checkSelfPermission(this.changers, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this.changers, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            this.changers.requestStoragePermission();
        }
        else {
            Bitmap bitmap = MaultiFaceChangers.captureView(this.changers.captureLayout);
            // The activity is passed twice: as the owner of the save work and as the dialog's
            // context.
            SaveConfirmDialog dialog = new SaveConfirmDialog(this.changers, this.changers, bitmap);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            dialog.show();
        }
    }
}
