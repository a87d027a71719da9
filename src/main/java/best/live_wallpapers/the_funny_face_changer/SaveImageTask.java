package best.live_wallpapers.the_funny_face_changer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Saves the snapshot of captureLayout into the "Funny Face Changer" folder, then opens the share
 * screen with it. The progress views show while it works.
 */
class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final FaceChangerActivity_t activity;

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
        activity.startActivity(new Intent(activity, ShareActivity.class));
        activity.overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
    }
}
