/*
 * Runnable form of the preview step: when run, it sets RESULT_OK on MaultiFaceChangers, captures
 * captureLayout into a Bitmap and shows it in a PreviewDialog.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import android.view.Gravity;
import best.live_wallpapers.the_funny_face_changer.PreviewDialog;

class PreviewDialogRunnable implements Runnable {
    final MaultiFaceChangers changers;
    
    PreviewDialogRunnable(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void run() {
        // Because run() creates and shows a dialog and reads a view, it must execute on the UI
        // thread.
        this.changers.setResult(Activity.RESULT_OK);
        Bitmap bitmap = MaultiFaceChangers.captureView(this.changers.captureLayout);
        PreviewDialog dialog = new PreviewDialog(this.changers, bitmap);
        // A transparent window background plus vertical centring makes the dialog float over the
        // editor without a frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.show();
    }
}
