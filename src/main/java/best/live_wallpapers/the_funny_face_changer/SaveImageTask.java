package best.live_wallpapers.the_funny_face_changer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * Saves the snapshot of captureLayout into the "Funny Face Changer" folder, then opens the share
 * screen with it. The progress views show while it works; a failed save is told in a toast.
 */
class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final FaceChangerActivity_t activity;
    boolean saved;

    SaveImageTask(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
        activity.progressView.setVisibility(View.VISIBLE);
        activity.progressText.setVisibility(View.VISIBLE);
        activity.progressAnimation.start();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Bitmap bitmap = FaceChangerActivity_t.captureView(activity.captureLayout);
            activity.saveImage(bitmap);
            ShareActivity.sharedBitmap = bitmap;
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.progressView.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
        activity.progressAnimation.stop();
        if (!saved) {
            Toast.makeText(activity, "The image could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        activity.startActivity(new Intent(activity, ShareActivity.class));
        activity.overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
    }
}
