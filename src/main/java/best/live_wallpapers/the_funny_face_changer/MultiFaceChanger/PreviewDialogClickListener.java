/*
 * On click, sets RESULT_OK on the MaultiFaceChangers activity, snapshots its captureLayout into a
 * Bitmap with captureView, and shows that Bitmap in a PreviewDialog.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.PreviewDialog;

class PreviewDialogClickListener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    PreviewDialogClickListener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        this.changers.setResult(Activity.RESULT_OK);
        // captureView is static, so the snapshot reflects whatever captureLayout currently draws
        // at the moment of the click.
        Bitmap bitmap = MaultiFaceChangers.captureView(this.changers.captureLayout);
        PreviewDialog dialog = new PreviewDialog(this.changers, bitmap);
        // A transparent window background removes the default dialog frame, so only the dialog
        // content is drawn, centred vertically.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.show();
    }
}
