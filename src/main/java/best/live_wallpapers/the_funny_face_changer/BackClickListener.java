/*
 * Click handler for the editor's back button. It records RESULT_OK on the editor before anything
 * else, then takes the bitmap from captureLayout at click time, so the dialog shows the edit as it
 * stands at that moment.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

/**
 * Shows the snapshot of captureLayout in a transparent, vertically centred PreviewDialog.
 */
class BackClickListener implements View.OnClickListener {
    final FaceChangerActivity_t activity;

    BackClickListener(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        Bitmap bitmap = FaceChangerActivity_t.captureView(activity.captureLayout);
        PreviewDialog previewDialog = new PreviewDialog(activity, bitmap);
        // Both window settings are applied between building the dialog and show(), so it appears
        // with them from the start.
        previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        previewDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        previewDialog.show();
    }
}
