/*
 * Background job that captures captureLayout, saves it, and passes it on to ShareActivity. The
 * constructor shows progress on the calling thread, and doInBackground delegates to
 * generateShareImage off the main thread. onPostExecute then hides the progress and starts
 * ShareActivity, with ShareActivity.sharedBitmap as the hand-off between them, or says that the
 * save failed.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import best.live_wallpapers.the_funny_face_changer.R;

@SuppressWarnings("rawtypes")
class PhotoLoadTask extends AsyncTask {


	final AnimalFaceChanger changer;
	boolean saved;


	public PhotoLoadTask(AnimalFaceChanger animalfacechanger) {
		super();
		changer = animalfacechanger;

		// Runs when the task is created, so the progress views appear before execute is called.
		changer.progressImage.setVisibility(View.VISIBLE);
		changer.progressText.setVisibility(View.VISIBLE);
		changer. progressAnimation.start();

	}

	protected Void generateShareImage(Void... params) {

		try {

			// Any exception is printed, and the user is told that the image was not saved.
			Bitmap bitmap = AnimalFaceChanger.captureView(changer.captureLayout);
			changer.saveBitmap(bitmap);
			ShareActivity.sharedBitmap = bitmap;
			saved = true;


		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onImageReady(Void nothing) {

		changer.progressImage.setVisibility(View.GONE);
		changer.progressText.setVisibility(View.GONE);
		changer.progressAnimation.stop();
		if (!saved) {
			Toast.makeText(changer, "The image could not be saved", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent= new Intent(changer, ShareActivity.class);
		changer.startActivity(intent);
		changer.overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast succeeds because SaveConfirmDialog passes a Void[] to execute.
		return generateShareImage((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onImageReady((Void) result);
	}
}
