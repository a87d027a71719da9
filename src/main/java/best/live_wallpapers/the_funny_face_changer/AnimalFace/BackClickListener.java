/*
 * Click handler that, like BackPressRunnable, sets RESULT_OK, snapshots captureLayout, and shows
 * the snapshot in a transparent, vertically centred PreviewDialog.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.PreviewDialog;

class BackClickListener implements android.view.View.OnClickListener {
    final AnimalFaceChanger changer;

    BackClickListener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }

    @Override
    public void onClick(View view) {
        // -1 is Activity.RESULT_OK. The snapshot is taken at click time, so it shows whatever
        // captureLayout holds at that moment.
        changer.setResult(Activity.RESULT_OK);
        Bitmap bitmap = AnimalFaceChanger.captureView(changer.captureLayout);
        PreviewDialog previewdialog = new PreviewDialog(changer, bitmap);
        previewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        previewdialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        previewdialog.show();
    }
}
