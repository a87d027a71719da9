/*
 * Runnable that sets the changer's result to RESULT_OK (-1), snapshots captureLayout with
 * captureView, and shows the snapshot in a PreviewDialog.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import android.view.Gravity;
import best.live_wallpapers.the_funny_face_changer.PreviewDialog;

class BackPressRunnable implements Runnable {
    final AnimalFaceChanger changer;

    BackPressRunnable(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }

    @Override
    public void run() {
        changer.setResult(Activity.RESULT_OK);
        Bitmap bitmap = AnimalFaceChanger.captureView(changer.captureLayout);
        PreviewDialog previewdialog = new PreviewDialog(changer, bitmap);
        // ColorDrawable(0) gives a fully transparent window background, and gravity 16 is
        // Gravity.CENTER_VERTICAL.
        previewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        previewdialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        previewdialog.show();
    }
}
