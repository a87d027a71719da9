/*
 * An Android screen for placing a mask image over a user photo, tuning it with opacity and
 * saturation seek bars, and saving the result as a JPEG. onCreate loads the layout and decodes the
 * first mask resource into the static defaultBitmap. It then looks up every widget in bindViews
 * and only after that attaches the click listeners and seek bar transformers. Saving goes through
 * showPermissionDialog and onRequestPermissionsResult, which start SaveImageTask once both storage
 * permissions are granted. Several views and bitmaps are static so that other classes can reach
 * them.
 */
package best.live_wallpapers.the_funny_face_changer;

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

import best.live_wallpapers.the_funny_face_changer.dialog.LoadingSpinnerDialog;
import best.live_wallpapers.the_funny_face_changer.touch.SaveTouchHandler;
import best.live_wallpapers.the_funny_face_changer.view.MaskCanvasView;
import best.live_wallpapers.the_funny_face_changer.seekbar.DiscreteSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class FaceChangerActivity_t extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Static, so it is shared by every instance of this activity and kept after one is destroyed;
     * onCreate assigns it and hands it to the SaveTouchHandler.
     */
    public static  RelativeLayout saveLayout ;
    MaskCanvasView faceView;
    public static ImageView backButton;
    static int maxAlpha = 255;
    /**
     * A value of 0 selects the photo-access wording in the permission dialog and the denial toast;
     * any other value selects the save wording.
     */
    int pendingAction = 0;
    public static  Bitmap defaultBitmap;
    /**
     * Always points at the bitmap most recently produced by applySaturation.
     */
    Bitmap lastBitmap;
    LinearLayout faceTab;
    DiscreteSeekBar saturationSeekBar;
    DiscreteSeekBar opacitySeekBar;
    LinearLayout opacityTab;
    LinearLayout saturationTab;
    public static ImageView nextButton;
    HorizontalScrollView maskScroll;
    LinearLayout masksLayout;
    Bitmap photoBitmap;
    public TouchImageView photoView;
    public static ImageView userPhoto;
    Animation scaleAnim;
    Animation slideLeftAnim;
    Animation slideRightAnim;
    private Bitmap saturatedBitmap;
    private LoadingSpinnerDialog loadingDialog;
    AnimationDrawable progressAnimation;
    ImageView progressView;
    TextView progressText;
    Animation zoomOutAnim;
    /**
     * Returns null when view is null. It also returns null when drawing fails, for example when
     * the view is not yet measured: a width or height of 0 makes createBitmap throw, and the
     * exception is caught and logged.
     */
    public static Bitmap captureView(View view) {
        Bitmap screenshot = null;
        if (view != null) {
            try {
                screenshot = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(screenshot));
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }
        }
        System.gc();
        return screenshot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.facechanger);
        this.opacitySeekBar = (DiscreteSeekBar) findViewById(R.id.seekBar_opcity);
        this.saturationSeekBar = (DiscreteSeekBar) findViewById(R.id.seekBar_saturation);
        // These are the starting slider values; the saturation value 200 becomes 200 / 256 =
        // 0.78125 in computeSaturatedBitmap.
        this.opacitySeekBar.setProgress(230);
        this.saturationSeekBar.setProgress(200);
        this.loadingDialog = new LoadingSpinnerDialog(this, R.mipmap.dailog_spinner1);
        this.progressView = (ImageView) findViewById(R.id.main_progress);
        this.progressText = (TextView) findViewById(R.id.main_progress_text);
        this.progressView.setBackgroundResource(R.drawable.loading_web_animation);
        this.progressAnimation = (AnimationDrawable) this.progressView.getBackground();
        this.photoView = (TouchImageView) findViewById(R.id.photo_view);
        this.slideLeftAnim = AnimationUtils.loadAnimation(this, R.anim.right2left);
        this.slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_anim);
        this.scaleAnim = AnimationUtils.loadAnimation(this, R.anim.rightscale);
        this.zoomOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
        // Static and decoded from the same resource as the first entry of maskResIds; bindViews
        // also stores it as photoBitmap, so saturation is applied to this mask image.
        FaceChangerActivity_t.defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zombi_f1);
        this.photoView.setImageBitmap(FaceChangerActivity_t.defaultBitmap);
        saveLayout = (RelativeLayout) findViewById(R.id.relative_save);
        touchHandler = new SaveTouchHandler(this, saveLayout);
        // An exception while building the mask canvas is only printed, so onCreate goes on to bind
        // the rest of the screen.
        try {
            changeLayout.removeAllViews();
            faceView = new MaskCanvasView(this, defaultBitmap);
            faceView.setTouchMain(touchHandler);
            changeLayout.addView(faceView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds 19 mask resource ids.
        this.maskResIds = new int[]{
                R.mipmap.zombi_f1,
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
                R.mipmap.zombi_f21
        };
        // bindViews must run first, because the three bind methods after it call
        // setOnClickListener on the views it looks up; run in another order, they would throw
        // NullPointerException.
        bindViews();
        bindMaskButtons();
        bindNavButtons();
        bindTabButtons();
        this.saturationSeekBar.setNumericTransformer(new SaturationNumericTransformer(this));
        this.opacitySeekBar.setNumericTransformer(new OpacityNumericTransformer(this));
    }

    /**
     * Each tab gets its own listener object, built with this activity.
     */
    private void bindTabButtons() {
        this.faceTab.setOnClickListener(new FaceTabClickListener(this));
        this.opacityTab.setOnClickListener(new OpacityTabClickListener(this));
        this.saturationTab.setOnClickListener(new SaturationTabClickListener(this));
    }
    /**
     * Twenty-five thumbnails, looked up in bindViews by the ids mask1 to mask25 and each wired to
     * its own listener in bindMaskButtons.
     */
    ImageView mask1, mask2, mask3, mask4, mask5, mask6, mask7, mask8, mask9, mask10, mask11, mask12, mask13, mask14,
            mask15, mask16,mask17,mask18,mask19,mask20,mask21,mask22,mask23,mask24,mask25;
    int[] maskResIds;


    /**
     * Method to find and bind views to widgets
     */
    private void bindViews() {
        changeLayout = findViewById(R.id.rlchange);
        photoBitmap = defaultBitmap;
        faceTab = findViewById(R.id.face);
        opacityTab = findViewById(R.id.opacity);
        saturationTab = findViewById(R.id.saturation);
        backButton = findViewById(R.id.back);
        nextButton = findViewById(R.id.next);
        userPhoto = findViewById(R.id.user_photo);
        // Reads a static bitmap kept by MyCreation; if that field is still null,
        // setImageBitmap(null) simply leaves the view without an image.
        userPhoto.setImageBitmap(MyCreation.selectedBitmap);
        mask1 = findViewById(R.id.mask1);
        mask2 = findViewById(R.id.mask2);
        mask3 = findViewById(R.id.mask3);
        mask4 = findViewById(R.id.mask4);
        mask5 = findViewById(R.id.mask5);
        mask6 = findViewById(R.id.mask6);
        mask7 = findViewById(R.id.mask7);
        mask8 = findViewById(R.id.mask8);
        mask9 = findViewById(R.id.mask9);
        mask10 = findViewById(R.id.mask10);
        mask11 = findViewById(R.id.mask11);
        mask12 = findViewById(R.id.mask12);
        mask13 = findViewById(R.id.mask13);
        mask14 = findViewById(R.id.mask14);
        mask15 = findViewById(R.id.mask15);
        mask16 = findViewById(R.id.mask16);
        mask17 = findViewById(R.id.mask17);
        mask18 = findViewById(R.id.mask18);
        mask19 = findViewById(R.id.mask19);
        mask20 = findViewById(R.id.mask20);
        mask21 = findViewById(R.id.mask21);
        mask22 = findViewById(R.id.mask22);
        mask23 = findViewById(R.id.mask23);
        mask24 = findViewById(R.id.mask24);
        mask25 = findViewById(R.id.mask25);
        masksLayout = findViewById(R.id.masks_linear);
        maskScroll = findViewById(R.id.linearrrr_hr);
        captureLayout = findViewById(R.id.capturelayout);
    }
    RelativeLayout captureLayout;
    RelativeLayout changeLayout;
    SaveTouchHandler touchHandler;

    //save complete image
    void saveImage(Bitmap bitmap) throws IOException {
        // mkdirs creates the folder and any missing parents, and does nothing when the folder
        // already exists; its result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Funny Face Changer/");
        dir.mkdirs();
        // The name takes a random number in 0..9999; a number that an earlier image has is drawn
        // again, so no image is replaced.
        String imageName = "Birds Photo Frame-" + new Random().nextInt(10000) + ".jpg";
        File child = new File(dir, imageName);
        while (child.exists()) {
            child = new File(dir, "Birds Photo Frame-" + new Random().nextInt(10000) + ".jpg");
        }
        // try-with-resources closes the stream in every case, including when compress fails or
        // throws.
        try (FileOutputStream out = new FileOutputStream(child)) {
            // JPEG quality 90; compress reports failure by returning false, which is turned into
            // an IOException so that the media scan below is skipped.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + child);
            }
            out.flush();
        }
        // Registers the written file with the media scanner so it appears in galleries; a failed
        // write has gone to the caller before this.
        MediaScannerConnection.scanFile(this, new String[]{child.toString()}, null, new MediaScanCompletedListener(FaceChangerActivity_t.this));
    }

    /**
     * backButton and nextButton are static fields, so this and the class name reach the same
     * objects.
     */
    private void bindNavButtons() {
        this.backButton.setOnClickListener(new BackClickListener(this));
        FaceChangerActivity_t.nextButton.setOnClickListener(new NextClickListener(this));
    }


    /**
     * Sets a click listener on each mask thumbnail.
     */
    private void bindMaskButtons() {

        this.mask1.setOnClickListener(new ZombieFaceOneClickListener(this));
        this.mask2.setOnClickListener(new ZombieFaceTwoClickListener(this));
        this.mask3.setOnClickListener(new MaskListener3(this));
        this.mask4.setOnClickListener(new MaskListener4(this));
        this.mask5.setOnClickListener(new MaskListener5(this));
        this.mask6.setOnClickListener(new MaskListener6(this));
        this.mask7.setOnClickListener(new MaskListener7(this));
        this.mask8.setOnClickListener(new MaskListener8(this));
        this.mask9.setOnClickListener(new MaskListener9(this));
        this.mask10.setOnClickListener(new MaskListener10(this));
        this.mask11.setOnClickListener(new MaskListener11(this));
        this.mask12.setOnClickListener(new MaskListener12(this));
        this.mask13.setOnClickListener(new MaskListener13(this));
        this.mask14.setOnClickListener(new MaskListener14(this));
        this.mask15.setOnClickListener(new MaskListener15(this));
        this.mask16.setOnClickListener(new MaskListener16(this));
        this.mask17.setOnClickListener(new MaskListener17(this));
        this.mask18.setOnClickListener(new Zombie18FaceListener(this));
        this.mask19.setOnClickListener(new Zombie19FaceListener(this));
        this.mask20.setOnClickListener(new Zombie20FaceListener(this));
        this.mask21.setOnClickListener(new Zombie21FaceListener(this));
        this.mask22.setOnClickListener(new MaskListener22(this));
        this.mask23.setOnClickListener(new MaskListener23(this));
        this.mask24.setOnClickListener(new MaskListener24(this));
        this.mask25.setOnClickListener(new MaskListener25(this));

    }


    /**
     * The slider progress is divided by 256. For example, 200 gives 0.78125, a partly desaturated
     * image, while 0 gives full greyscale.
     */
    final Bitmap computeSaturatedBitmap() {
        return applySaturation(this.photoBitmap, this.saturationSeekBar.getProgress() / 256.0f);
    }

    /**
     * Each call allocates a new ARGB_8888 bitmap the size of src and draws src into it through a
     * saturation colour matrix. The result replaces both saturatedBitmap and lastBitmap, and the
     * bitmaps they held before are no longer referenced here.
     */
    private Bitmap applySaturation(Bitmap src, float saturation) {
        saturatedBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(saturatedBitmap);
        Paint paint = new Paint();
        ColorMatrix saturationMatrix = new ColorMatrix();
        // With ColorMatrix.setSaturation, 0 maps every pixel to grey and 1 leaves the colours
        // unchanged.
        saturationMatrix.setSaturation(saturation);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(saturationMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(src, 0, 0, paint);
        lastBitmap = saturatedBitmap;
        return saturatedBitmap;

    }

    /**
     * request permissions method.
     */
    final void showPermissionDialog() {
        // shouldShowRequestPermissionRationale is true after an earlier denial, so only in that
        // case does the custom explanation dialog appear first. Its two buttons get listeners that
        // receive the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permissions_dialog);
            TextView notNowButton = (TextView) dialog.findViewById(R.id.notnow);
            TextView dialogText = (TextView) dialog.findViewById(R.id.dialogtext);
            if (this.pendingAction == 0) {
                dialogText.setText("To Get Photos from your device, allow Love Photo Frames to Access photos");
            } else {
                dialogText.setText("To Save Image on to your device, allow Love Photo Frames to Save images");
            }
            TextView continueButton = (TextView) dialog.findViewById(R.id.continue1);
            notNowButton.setOnClickListener(new PermissionNotNowListener(this, dialog));
            continueButton.setOnClickListener(new PermissionContinueListener(this, dialog));
            dialog.show();
            // The return keeps the system request below from being shown on top of the custom
            // dialog.
            return;
        }
        // Request code 0 is the one that onRequestPermissionsResult handles; the two permissions
        // are requested in this order, which the grant check depends on.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the new Handler binds to the main thread's looper, and the runnable
        // runs there about 100 ms later.
        new Handler().postDelayed(new BackPressDelayRunnable(this), 100);
    }

    /**
     * onRequestPermissionsResult() method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any request code other than 0 are passed on unchanged.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Starts the save task whatever value pendingAction holds.
            new SaveImageTask(this).execute(new Void[0]);
        } else if (this.pendingAction == 0) {
            Toast.makeText(getApplicationContext(), "Cannot access photos from your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "Cannot Save photos on to your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
        }
    }
}
