package best.live_wallpapers.the_funny_face_changer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Saves the edit: with both storage permissions it runs SaveImageTask, otherwise it asks for them.
 */
class NextClickListener implements View.OnClickListener {
    final FaceChangerActivity_t activity;

    NextClickListener(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        // 1 marks the request as a save, for the wording of the permission dialog and toast.
        activity.pendingAction = 1;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new SaveImageTask(activity).execute();
        } else {
            activity.showPermissionDialog();
        }
    }
}
