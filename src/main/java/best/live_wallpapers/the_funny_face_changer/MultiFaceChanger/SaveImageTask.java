/*
 * Progress views are shown in the constructor, so the task must be built on the UI thread.
 * doInBackground captures and stores the image and sets saved, and onPostExecute hides the
 * progress and chooses between the share screen and the error toast by that flag.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import best.live_wallpapers.the_funny_face_changer.R;

/**
 * Saves a snapshot of the edit layout off the main thread, then opens the share screen with a fade
 * transition, or says in a toast that the save failed.
 */
class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final MaultiFaceChangers changers;
    /**
     * Stays false unless every step in saveImage completes, so any exception there leads to the
     * failure toast.
     */
    boolean saved;

    public SaveImageTask(MaultiFaceChangers maultifacechangers) {
        super();
        changers = maultifacechangers;
        // Touches views, so construction must happen on the UI thread; SaveConfirmDialog does this
        // from a click.
        changers.progressImage.setVisibility(View.VISIBLE);
        changers.progressText.setVisibility(View.VISIBLE);
        changers.progressAnimation.start();
    }

    protected Void saveImage(Void[] params) {
        try {
            Bitmap bitmap = MaultiFaceChangers.captureView(changers.captureLayout);
            changers.saveBitmap(bitmap);
            // Set only after saveBitmap returns, so ShareActivity receives the bitmap only when
            // the save did not throw.
            ShareActivity.sharedBitmap = bitmap;
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onSaveComplete(Void result) {
        // Progress is cleared before the branch so both success and failure remove it.
        changers.progressImage.setVisibility(View.GONE);
        changers.progressText.setVisibility(View.GONE);
        changers.progressAnimation.stop();
        if (!saved) {
            Toast.makeText(changers, "The image could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(changers, ShareActivity.class);
        changers.startActivity(intent);
        changers.overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveComplete(result);
    }
}
