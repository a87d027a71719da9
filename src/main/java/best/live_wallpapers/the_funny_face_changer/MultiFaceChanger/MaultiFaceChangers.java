/*
 * Hosts a face-mask editor screen. onCreate decodes a default image into the static originalBitmap
 * and wraps it in a MaskCanvasView inside the face container. It then binds the views and attaches
 * listener objects to 21 mask thumbnails, three tab layouts, the back and next buttons and the two
 * seek bars, each listener built with this activity. getSaturatedBitmap recolors sourceBitmap from
 * the saturation bar's progress, and requestStoragePermission with onRequestPermissionsResult
 * gates SaveImageTask behind read and write storage grants. saveBitmap writes a JPEG to external
 * storage and asks the media scanner to index it. Several views and bitmaps are public static, so
 * other classes can read and replace them.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import best.live_wallpapers.the_funny_face_changer.MyCreation;
import best.live_wallpapers.the_funny_face_changer.R;
import best.live_wallpapers.the_funny_face_changer.TouchImageView;
import best.live_wallpapers.the_funny_face_changer.dialog.LoadingSpinnerDialog;
import best.live_wallpapers.the_funny_face_changer.seekbar.DiscreteSeekBar;
import best.live_wallpapers.the_funny_face_changer.touch.SaveTouchHandler;
import best.live_wallpapers.the_funny_face_changer.view.MaskCanvasView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class MaultiFaceChangers extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
	/**
	 * Static, and replaced by every onCreate with a freshly decoded default image; findViews
	 * copies it into sourceBitmap, so it must be assigned before findViews runs.
	 */
	public static Bitmap originalBitmap;
	public static RelativeLayout saveLayout;
	public static ImageView userPhotoView;
	public static ImageView backButton;
	public static ImageView nextButton;
	static int maxOpacity = 255;
	LinearLayout opacityLayout;
	LinearLayout saturationLayout;
	RelativeLayout captureLayout;
	HorizontalScrollView maskScrollView;
	RelativeLayout faceContainer;
	public TouchImageView photoView;
	MaskCanvasView faceView;
	SaveTouchHandler touchController;
	/**
	 * Drawable resource ids for 19 face images, filled in onCreate.
	 */
	int[] faceResIds;
	Animation slideLeftAnimation;
	Animation rightAnimation;
	Animation rightScaleAnimation;
	DiscreteSeekBar opacitySeekBar;
	DiscreteSeekBar saturationSeekBar;
	/**
	 * Input to getSaturatedBitmap; applySaturation draws from it into a new bitmap and leaves it
	 * unchanged.
	 */
	Bitmap sourceBitmap;
	private Bitmap filteredBitmap;
	/**
	 * Always the latest output of applySaturation, the same object as filteredBitmap.
	 */
	Bitmap resultBitmap;
	ImageView progressImage;
	TextView progressText;
	AnimationDrawable progressAnimation;
	private LoadingSpinnerDialog loadingSpinner;
	ImageView mask1Image;
	ImageView mask2Image;
	ImageView mask3Image;
	ImageView mask4Image;
	ImageView mask5Image;
	ImageView mask6Image;
	ImageView mask7Image;
	ImageView mask8Image;
	ImageView mask9Image;
	ImageView mask10Image;
	ImageView mask11Image;
	ImageView mask12Image;
	ImageView mask13Image;
	ImageView mask14Image;
	ImageView mask15Image;
	ImageView mask16Image;
	ImageView mask17Image;
	ImageView mask18Image;
	ImageView mask19Image;
	ImageView mask20Image;
	ImageView mask21Image;
	LinearLayout masksLayout;
	LinearLayout faceLayout;
	/**
	 * Selects the rationale text and the denial toast: 0 means reading photos, any other value
	 * means saving.
	 */
	int pendingAction = 0;
	/**
	 * Allocates a new ARGB_8888 bitmap the size of src and draws src through a saturation color
	 * matrix, where 0 gives grayscale and 1 leaves colors as they are. Each call creates a fresh
	 * bitmap and points both filteredBitmap and resultBitmap at it.
	 */
	private Bitmap applySaturation(Bitmap src, float saturationValue) {
		this.filteredBitmap = Bitmap.createBitmap(src.getWidth(),
				src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(this.filteredBitmap);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(saturationValue);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(filter);
		canvas.drawBitmap(src, 0.0F, 0.0F, paint);
		this.resultBitmap = this.filteredBitmap;
		return this.filteredBitmap;
	}
	/**
	 * Renders a view into a bitmap of its measured size. Returns null for a null view, and also
	 * when createBitmap rejects the size, for example width 0 on a view not yet measured; that
	 * failure is only logged. System.gc runs in every case.
	 */
	public static Bitmap captureView(View view) {
		Bitmap bitmap = null;
		if (view != null) {
			try {
				bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
						view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				view.draw(canvas);
			} catch (Exception e) {
				Log.d("ScreenShotActivity",
						"Failed to capture screenshot because:"
								+ e.getMessage());
			}
		}
		System.gc();
		return bitmap;
	}
	/**
	 * Must run after setContentView. Besides binding views, it copies the static originalBitmap
	 * into sourceBitmap and shows MyCreation.selectedBitmap in the static userPhotoView.
	 */
	private void findViews() {
		this.faceContainer = ((RelativeLayout) findViewById(R.id.rlchange));
		this.sourceBitmap = originalBitmap;
		this.faceLayout = ((LinearLayout) findViewById(R.id.face));
		this.opacityLayout = ((LinearLayout) findViewById(R.id.opacity));
		this.saturationLayout = ((LinearLayout) findViewById(R.id.saturation));
		backButton = (ImageView) findViewById(R.id.back);
		nextButton = (ImageView) findViewById(R.id.next);
		userPhotoView = (ImageView) findViewById(R.id.user_photo);
		userPhotoView.setImageBitmap(MyCreation.selectedBitmap);
		this.mask1Image = ((ImageView) findViewById(R.id.mask1));
		this.mask2Image = ((ImageView) findViewById(R.id.mask2));
		this.mask3Image = ((ImageView) findViewById(R.id.mask3));
		this.mask4Image = ((ImageView) findViewById(R.id.mask4));
		this.mask5Image = ((ImageView) findViewById(R.id.mask5));
		this.mask6Image = ((ImageView) findViewById(R.id.mask6));
		this.mask7Image = ((ImageView) findViewById(R.id.mask7));
		this.mask8Image = ((ImageView) findViewById(R.id.mask8));
		this.mask9Image = ((ImageView) findViewById(R.id.mask9));
		this.mask10Image = ((ImageView) findViewById(R.id.mask10));
		this.mask11Image = ((ImageView) findViewById(R.id.mask11));
		this.mask12Image = ((ImageView) findViewById(R.id.mask12));
		this.mask13Image = ((ImageView) findViewById(R.id.mask13));
		this.mask14Image = ((ImageView) findViewById(R.id.mask14));
		this.mask15Image = ((ImageView) findViewById(R.id.mask15));
		this.mask16Image = ((ImageView) findViewById(R.id.mask16));
		this.mask17Image = ((ImageView) findViewById(R.id.mask17));
		this.mask18Image = ((ImageView) findViewById(R.id.mask18));
		this.mask19Image = ((ImageView) findViewById(R.id.mask19));
		this.mask20Image = ((ImageView) findViewById(R.id.mask20));
		this.mask21Image = ((ImageView) findViewById(R.id.mask21));
		this.masksLayout = ((LinearLayout) findViewById(R.id.masks_linear));
		this.maskScrollView = ((HorizontalScrollView) findViewById(R.id.linearrrr_hr));
		this.captureLayout = ((RelativeLayout) findViewById(R.id.capturelayout));
	}
	/**
	 * Writes bitmap as a JPEG at quality 90 into a folder under external storage, creating the
	 * folder if it is missing. The name carries a random number from 0 to 9999, and a number that
	 * an earlier image has is drawn again, so no image is overwritten. A write error goes to the
	 * caller, and the media scan is requested only for a written image.
	 */
	void saveBitmap(Bitmap bitmap) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Funny Face Changer/");
		folder.mkdirs();
		String tempFileName = "Birds Photo Frame-"
				+ new Random().nextInt(10000) + ".jpg";
		File file = new File(folder, tempFileName);
		while (file.exists())
			file = new File(folder, "Birds Photo Frame-" + new Random().nextInt(10000) + ".jpg");
		try (FileOutputStream out = new FileOutputStream(
					file)) {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
					out))
				throw new IOException("Could not write " + file);
			out.flush();
		}
		MediaScannerConnection.scanFile(this,
				new String[] { file.toString() }, null,
				new ScanCompletedListener(this));
	}
	private void setLayoutClickListeners() {
		faceLayout.setOnClickListener(new ShowFirstTabListener(this));
		opacityLayout.setOnClickListener(new ShowSecondTabListener(this));
		saturationLayout.setOnClickListener(new ShowThirdTabListener(this));
	}
	private void setButtonClickListeners() {
		backButton.setOnClickListener(new PreviewDialogClickListener(this));
		nextButton.setOnClickListener(new SavePermissionListener(this));
	}
	/**
	 * One listener object per thumbnail and no shared array, so adding a mask takes a field, a
	 * findViews line and a line here.
	 */
	private void setMaskClickListeners() {
		mask1Image.setOnClickListener(new SelectEmoji1Listener(this));
		mask2Image.setOnClickListener(new SelectEmoji2Listener(this));
		mask3Image.setOnClickListener(new SelectEmoji3Listener(this));
		mask4Image.setOnClickListener(new SelectEmoji4Listener(this));
		mask5Image.setOnClickListener(new SelectEmoji5Listener(this));
		mask6Image.setOnClickListener(new SelectEmoji6Listener(this));
		mask7Image.setOnClickListener(new SelectEmoji7Listener(this));
		mask8Image.setOnClickListener(new SelectEmoji8Listener(this));
		mask9Image.setOnClickListener(new SelectEmoji9Listener(this));
		mask10Image.setOnClickListener(new SelectEmoji10Listener(this));
		mask11Image.setOnClickListener(new SelectEmoji11Listener(this));
		mask12Image.setOnClickListener(new SelectEmoji12Listener(this));
		mask13Image.setOnClickListener(new SelectEmoji13Listener(this));
		mask14Image.setOnClickListener(new SelectEmoji14Listener(this));
		mask15Image.setOnClickListener(new SelectEmoji15Listener(this));
		this.mask16Image.setOnClickListener(new SelectEmoji16Listener(this));
		this.mask17Image.setOnClickListener(new SelectEmoji17Listener(this));
		this.mask18Image.setOnClickListener(new SelectEmoji18Listener(this));
		this.mask19Image.setOnClickListener(new SelectEmoji19Listener(this));
		this.mask20Image.setOnClickListener(new SelectEmoji20Listener(this));
		this.mask21Image.setOnClickListener(new SelectEmoji21Listener(this));
	}
	/**
	 * Divides saturation progress by 256 to get the ColorMatrix factor. The starting progress 255
	 * gives about 0.996, nearly the original colors; 128 gives 0.5 and 0 gives grayscale. Each
	 * call returns a new bitmap.
	 */
	final Bitmap getSaturatedBitmap() {
		return this.applySaturation(this.sourceBitmap, saturationSeekBar
				.getProgress() / 256.0F);
	}
	// Requests storage access, or explains why it is needed when a rationale should be shown
	final void requestStoragePermission() {
		// Asks for both permissions directly unless the system reports that a rationale is due for
		// either one. Request code 0 is the value onRequestPermissionsResult checks.
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
				"android.permission.READ_EXTERNAL_STORAGE")
				&& !ActivityCompat.shouldShowRequestPermissionRationale(this,
						"android.permission.WRITE_EXTERNAL_STORAGE")) {
			ActivityCompat.requestPermissions(this,
					new String[] { "android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.WRITE_EXTERNAL_STORAGE" }, 0);
		} else {
			// Title-less rationale dialog; its not-now and continue listeners each receive both
			// this activity and the dialog.
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.permissions_dialog);
			TextView notNowText = (TextView) dialog.findViewById(R.id.notnow);
			TextView messageText = (TextView) dialog.findViewById(R.id.dialogtext);
			if (this.pendingAction == 0) {
				messageText.setText("To Get Photos from your device, allow Love Photo Frames to Access photos");
			} else {
				messageText.setText("To Save Image on to your device, allow Love Photo Frames to Save images");
			}
			TextView continueText = (TextView) dialog.findViewById(R.id.continue1);
			notNowText.setOnClickListener(new StorageDeniedToastListener(this, dialog));
			continueText.setOnClickListener(new RequestGalleryPermissionListener(this, dialog));
			dialog.show();
		}
	}
	@Override
	public void onBackPressed() {
		// Posts the preview runnable after 100 ms instead of calling super, so pressing back never
		// finishes the activity by itself.
		new Handler().postDelayed(new PreviewDialogRunnable(this), 100L);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiface_activity);
		this.opacitySeekBar = ((DiscreteSeekBar) findViewById(R.id.seekBar_opcity));
		this.saturationSeekBar = ((DiscreteSeekBar) findViewById(R.id.seekBar_saturation));
		// Starting values are opacity 200 and saturation 255, so the first getSaturatedBitmap call
		// keeps the colors nearly unchanged.
		this.opacitySeekBar.setProgress(200);
		this.saturationSeekBar.setProgress(255);
		this.loadingSpinner = new LoadingSpinnerDialog(this,
				R.mipmap.dailog_spinner1);
		this.progressImage = ((ImageView) findViewById(R.id.main_progress));
		this.progressText = ((TextView) findViewById(R.id.main_progress_text));
		// The background has to be set to the animation resource before getBackground can be cast
		// to AnimationDrawable.
		this.progressImage
				.setBackgroundResource(R.drawable.loading_web_animation);
		this.progressAnimation = ((AnimationDrawable) this.progressImage
				.getBackground());
		this.photoView = ((TouchImageView) findViewById(R.id.photo_view));
		this.slideLeftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right2left);
		this.rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.right_anim);
		this.rightScaleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rightscale);
		// Decoded before findViews, because findViews copies this static into sourceBitmap. Each
		// create replaces any bitmap left by an earlier instance.
		originalBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.emoji_a7);
		this.photoView.setImageBitmap(originalBitmap);
		saveLayout = (RelativeLayout) findViewById(R.id.relative_save);
		this.touchController = new SaveTouchHandler(this, saveLayout);
		// Failures while building the mask view are printed, and onCreate carries on with the rest
		// of its setup.
		try {
			this.faceContainer.removeAllViews();
			this.faceView = new MaskCanvasView(this,
					originalBitmap);
			this.faceView.setTouchMain(this.touchController);
			this.faceContainer.addView(this.faceView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		faceResIds = new int[] { R.mipmap.zombi_f1,
				R.mipmap.zombi_f2,
				R.mipmap.zombi_f3,
				R.mipmap.zombi_f4,
				R.mipmap.zombi_f5,
				R.mipmap.zombi_f6,
				R.mipmap.zombi_f8,
				R.mipmap.zombi_f10,
				R.mipmap.zombi_f11,
				R.mipmap.zombi_f12,
				R.mipmap.zombi_f13,
				R.mipmap.zombi_f14,
				R.mipmap.zombi_f15,
				R.mipmap.zombi_f16,
				R.mipmap.zombi_f17,
				R.mipmap.zombi_f18,
				R.mipmap.zombi_f19,
				R.mipmap.zombi_f20,
				R.mipmap.zombi_f21 };
		// Binding must come before the three listener setup calls, which dereference the bound
		// fields.
		findViews();
		setMaskClickListeners();
		setButtonClickListeners();
		setLayoutClickListeners();
		this.saturationSeekBar
				.setNumericTransformer(new SeekBarBitmapListener(this));
		this.opacitySeekBar
				.setNumericTransformer(new SeekBarAlphaListener(this));
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only code 0, the one requestStoragePermission uses, is handled here; other codes go to
		// super.
		if (requestCode == 0) {
			// A grant value of 0 equals PackageManager.PERMISSION_GRANTED. Exactly two results,
			// read then write, must both be granted before SaveImageTask runs, whatever
			// pendingAction holds. A denial shows the toast that matches pendingAction.
			if ((grantResults.length == 2) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
					&& (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
				(new SaveImageTask(this))
						.execute(new Void[0]);
			} else if (this.pendingAction == 0) {
				Toast.makeText(
						getApplicationContext(),
						"Cannot access photos from your device, To use this option allow the storage permission in app settings",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(
						getApplicationContext(),
						"Cannot Save photos on to your device, To use this option allow the storage permission in app settings",
						Toast.LENGTH_LONG).show();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}
}
