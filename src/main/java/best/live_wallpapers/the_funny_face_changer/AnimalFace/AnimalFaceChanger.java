/*
 * Runs the animal face editing screen. onCreate decodes a stock face into the shared defaultBitmap
 * and shows it in a TouchImageView. It then looks up the tab, navigation and 25 mask views and
 * gives each its own listener object holding this activity. Saturation edits redraw currentBitmap
 * through a color matrix scaled from a seek bar. checkStoragePermission asks for storage access
 * with request code 0, which onRequestPermissionsResult handles, and storageAction picks whether
 * the texts speak of reading or saving photos. saveBitmap writes a JPEG under a free name in a
 * folder on external storage and hands it to the media scanner.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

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
import best.live_wallpapers.the_funny_face_changer.view.MaskCanvasView;
import best.live_wallpapers.the_funny_face_changer.seekbar.DiscreteSeekBar;
import best.live_wallpapers.the_funny_face_changer.touch.SaveTouchHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class AnimalFaceChanger extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Top of the 8-bit alpha range; onCreate starts the opacity seek bar at the same 255, which
     * means fully opaque.
     */
    static int maxAlpha = 255;
    /**
     * Shared face bitmap: onCreate decodes it, and findViews copies the reference into
     * currentBitmap, so it must be set before findViews runs. Being static, it outlives this
     * instance and is replaced by each new onCreate.
     */
    public static Bitmap defaultBitmap;
    public static Bitmap cachedBitmap;
    /**
     * Static view references filled in onCreate and findViews; each new instance overwrites them,
     * so they point at the views of the most recently created screen.
     */
    public static RelativeLayout saveLayout;
    public static ImageView userPhoto;
    public static ImageView backButton;
    public static ImageView nextButton;
    RelativeLayout changeLayout;
    public TouchImageView photoView;
    HorizontalScrollView maskScroller;
    MaskCanvasView overlayView;
    RelativeLayout captureLayout;
    LinearLayout masksLayout;
    LinearLayout faceTab;
    LinearLayout opacityTab;
    LinearLayout saturationTab;
    DiscreteSeekBar saturationSeekBar;
    DiscreteSeekBar opacitySeekBar;
    Animation slideInAnim;
    Animation slideLeftAnim;
    Animation scaleAnim;
    int[] faceResIds;
    SaveTouchHandler touchHandler;
    /**
     * Source for every saturation change; getSaturatedBitmap always filters this bitmap, not an
     * earlier result, so successive changes do not build on each other.
     */
    Bitmap currentBitmap;
    /**
     * Holds the output of the latest applySaturation call; resultBitmap is set to the same object.
     */
    private Bitmap saturatedBitmap;
    Bitmap resultBitmap;
    TextView progressText;
    AnimationDrawable progressAnimation;
    private LoadingSpinnerDialog loadingDialog;
    ImageView progressImage;
    /**
     * 0 selects the wording about reading photos in the rationale dialog and the denial toast; any
     * other value selects the wording about saving.
     */
    int storageAction = 0;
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
    ImageView mask24Image;
    ImageView mask25Image;
    ImageView mask21Image;
    ImageView mask22Image;
    ImageView mask23Image;

    /**
     * Allocates a new ARGB_8888 bitmap the size of src and draws src into it through a saturation
     * color matrix: 0 gives grayscale, 1 keeps the colors, values above 1 strengthen them. src
     * itself is left unchanged, and each call makes a new bitmap.
     */
    private Bitmap applySaturation(Bitmap src, float value) {
        this.saturatedBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.saturatedBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(value);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0.0f, 0.0f, paint);
        this.resultBitmap = this.saturatedBitmap;
        return this.saturatedBitmap;
    }

    /**
     * Renders a view into a bitmap of its measured size. Returns null when v is null or when
     * creation or drawing throws, for example before layout, when a measured width or height of 0
     * makes createBitmap fail; the error is only logged.
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot = null;
        if (v != null) {
            try {
                Canvas c;
                screenshot = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                c = new Canvas(screenshot);
                v.draw(c);
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }
        }
        System.gc();
        return screenshot;
    }

    /**
     * Must run after setContentView, since every lookup searches the inflated layout, and after
     * defaultBitmap is decoded, since it copies that reference into currentBitmap. userPhoto shows
     * whatever MyCreation.selectedBitmap holds at this moment.
     */
    private void findViews() {
        this.changeLayout = (RelativeLayout) findViewById(R.id.rlchange);
        this.currentBitmap = defaultBitmap;
        this.faceTab = (LinearLayout) findViewById(R.id.face);
        this.opacityTab = (LinearLayout) findViewById(R.id.opacity);
        this.saturationTab = (LinearLayout) findViewById(R.id.saturation);
        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (ImageView) findViewById(R.id.next);
        userPhoto = (ImageView) findViewById(R.id.user_photo);
        userPhoto.setImageBitmap(MyCreation.selectedBitmap);
        this.mask1Image = (ImageView) findViewById(R.id.mask1);
        this.mask2Image = (ImageView) findViewById(R.id.mask2);
        this.mask3Image = (ImageView) findViewById(R.id.mask3);
        this.mask4Image = (ImageView) findViewById(R.id.mask4);
        this.mask5Image = (ImageView) findViewById(R.id.mask5);
        this.mask6Image = (ImageView) findViewById(R.id.mask6);
        this.mask7Image = (ImageView) findViewById(R.id.mask7);
        this.mask8Image = (ImageView) findViewById(R.id.mask8);
        this.mask9Image = (ImageView) findViewById(R.id.mask9);
        this.mask10Image = (ImageView) findViewById(R.id.mask10);
        this.mask11Image = (ImageView) findViewById(R.id.mask11);
        this.mask12Image = (ImageView) findViewById(R.id.mask12);
        this.mask13Image = (ImageView) findViewById(R.id.mask13);
        this.mask14Image = (ImageView) findViewById(R.id.mask14);
        this.mask15Image = (ImageView) findViewById(R.id.mask15);
        this.mask16Image = (ImageView) findViewById(R.id.mask16);
        this.mask17Image = (ImageView) findViewById(R.id.mask17);
        this.mask18Image = (ImageView) findViewById(R.id.mask18);
        this.mask19Image = (ImageView) findViewById(R.id.mask19);
        this.mask20Image = (ImageView) findViewById(R.id.mask20);
        this.mask21Image = (ImageView) findViewById(R.id.mask21);
        this.mask22Image = (ImageView) findViewById(R.id.mask22);
        this.mask23Image = (ImageView) findViewById(R.id.mask23);
        this.mask24Image = (ImageView) findViewById(R.id.mask24);
        this.mask25Image = (ImageView) findViewById(R.id.mask25);
    }

    void saveBitmap(Bitmap b) throws IOException {
        // Folder named Funny Face Changer at the root of external storage; mkdirs returns false
        // without error when the folder already exists, and its result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Funny Face Changer/");
        dir.mkdirs();
        // The name carries a random number from 0 to 9999; a number that an earlier image has is
        // drawn again, so no image is overwritten.
        String fileName = "Birds Photo Frame-" + new Random().nextInt(10000) + ".jpg";
        File file = new File(dir, fileName);
        while (file.exists()) {
            file = new File(dir, "Birds Photo Frame-" + new Random().nextInt(10000) + ".jpg");
        }
        // A write failure goes to the caller, and only a written image is scanned.
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100; compress returns false when it cannot encode, which
            // is turned into the IOException below.
            if (!b.compress(Bitmap.CompressFormat.JPEG, 90, fOut)) {
                throw new IOException("Could not write " + file);
            }
            fOut.flush();
        }
        // Runs only after the try block has closed the stream, so the scanner sees the complete
        // file; MediaScanListener receives the scan callback along with this activity.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScanListener(this));
    }

    private void setTabListeners() {
        this.faceTab.setOnClickListener(new ResetLayoutListener(this));
        this.opacityTab.setOnClickListener(new OpacityTabListener(this));
        this.saturationTab.setOnClickListener(new SaturationTabListener(this));
    }

    private void setNavListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    /**
     * Each of the 25 mask images gets its own listener class holding this activity; the first four
     * are named Mask and the rest Sticker, and the number in each view name matches the number in
     * its listener's name.
     */
    private void setMaskListeners() {
        this.mask1Image.setOnClickListener(new Mask1Listener(this));
        this.mask2Image.setOnClickListener(new Mask2Listener(this));
        this.mask3Image.setOnClickListener(new Mask3Listener(this));
        this.mask4Image.setOnClickListener(new Mask4Listener(this));
        this.mask5Image.setOnClickListener(new Sticker5Listener(this));
        this.mask6Image.setOnClickListener(new Sticker6Listener(this));
        this.mask7Image.setOnClickListener(new Sticker7Listener(this));
        this.mask8Image.setOnClickListener(new Sticker8Listener(this));
        this.mask9Image.setOnClickListener(new Sticker9Listener(this));
        this.mask10Image.setOnClickListener(new Sticker10Listener(this));
        this.mask11Image.setOnClickListener(new Sticker11Listener(this));
        this.mask12Image.setOnClickListener(new Sticker12Listener(this));
        this.mask13Image.setOnClickListener(new Sticker13Listener(this));
        this.mask14Image.setOnClickListener(new Sticker14Listener(this));
        this.mask15Image.setOnClickListener(new Sticker15Listener(this));
        this.mask16Image.setOnClickListener(new Sticker16Listener(this));
        this.mask17Image.setOnClickListener(new Sticker17Listener(this));
        this.mask18Image.setOnClickListener(new Sticker18Listener(this));
        this.mask19Image.setOnClickListener(new Sticker19Listener(this));
        this.mask20Image.setOnClickListener(new Sticker20Listener(this));
        this.mask21Image.setOnClickListener(new Sticker21Listener(this));
        this.mask22Image.setOnClickListener(new Sticker22Listener(this));
        this.mask23Image.setOnClickListener(new Sticker23Listener(this));
        this.mask24Image.setOnClickListener(new Sticker24Listener(this));
        this.mask25Image.setOnClickListener(new Sticker25Listener(this));
    }

    /**
     * Maps seek bar progress to a saturation factor by dividing by 256: progress 128 gives 0.5,
     * half the color; 0 gives grayscale; 256 gives 1.0, the colors unchanged. Each call allocates
     * a new bitmap from currentBitmap.
     */
    final Bitmap getSaturatedBitmap() {
        return applySaturation(this.currentBitmap, ((float) this.saturationSeekBar.getProgress()) / 256.0f);
    }

    final void checkStoragePermission() {
        // A rationale dialog is shown when the system asks for one; otherwise the permissions are requested directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Dialog storagePermissionDialog = new Dialog(this);
            storagePermissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            storagePermissionDialog.setContentView(R.layout.permissions_dialog);
            TextView notnow = (TextView) storagePermissionDialog.findViewById(R.id.notnow);
            TextView dialogText = (TextView) storagePermissionDialog.findViewById(R.id.dialogtext);
            // The text comes from storageAction, so it must be set before this method is called.
            if (this.storageAction == 0) {
                dialogText.setText("To Get Photos from your device, allow Love Photo Frames to Access photos");
            } else {
                dialogText.setText("To Save Image on to your device, allow Love Photo Frames to Save images");
            }
            TextView continueButton = (TextView) storagePermissionDialog.findViewById(R.id.continue1);
            // Both listeners receive this activity and the dialog they belong to.
            notnow.setOnClickListener(new NotNowPermissionListener(this, storagePermissionDialog));
            continueButton.setOnClickListener(new ContinuePermissionListener(this, storagePermissionDialog));
            storagePermissionDialog.show();
            // Returns without requesting, so no system request is made while the rationale dialog
            // is showing.
            return;
        }
        // Request code 0 is the one onRequestPermissionsResult handles; read and write are asked
        // for together, and their results come back in this order.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so nothing finishes here; BackPressRunnable runs 100 ms later
        // through a handler on the main thread.
        new Handler().postDelayed(new BackPressRunnable(this), 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_facechanger);
        this.opacitySeekBar = (DiscreteSeekBar) findViewById(R.id.seekBar_opcity);
        this.saturationSeekBar = (DiscreteSeekBar) findViewById(R.id.seekBar_saturation);
        this.opacitySeekBar.setProgress(255);
        this.masksLayout = (LinearLayout) findViewById(R.id.masks_linear);
        this.maskScroller = (HorizontalScrollView) findViewById(R.id.linearrrr_hr);
        this.captureLayout = (RelativeLayout) findViewById(R.id.capturelayout);
        this.photoView = (TouchImageView) findViewById(R.id.photo_view);
        this.slideLeftAnim = AnimationUtils.loadAnimation(this, R.anim.right2left);
        this.slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_anim);
        this.scaleAnim = AnimationUtils.loadAnimation(this, R.anim.rightscale);
        // Decodes the starting face here, before findViews copies it into currentBitmap and before
        // the overlay is built from it.
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.animal_sticker18);
        this.photoView.setImageBitmap(defaultBitmap);
        saveLayout = (RelativeLayout) findViewById(R.id.relative_save);
        this.loadingDialog = new LoadingSpinnerDialog(this, R.mipmap.dailog_spinner1);
        this.progressImage = (ImageView) findViewById(R.id.main_progress);
        this.progressText = (TextView) findViewById(R.id.main_progress_text);
        this.progressImage.setBackgroundResource(R.drawable.loading_web_animation);
        this.progressAnimation = (AnimationDrawable) this.progressImage.getBackground();
        // The touch handler receives saveLayout, so it must be created after that view is looked
        // up.
        this.touchHandler = new SaveTouchHandler(this, saveLayout);
        try {
            this.changeLayout.removeAllViews();
            this.overlayView = new MaskCanvasView(this, defaultBitmap);
            this.overlayView.setTouchMain(this.touchHandler);
            this.changeLayout.addView(this.overlayView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 19 face resource ids; f7 and f9 are not in the list, so an index is not the face number:
        // index 6 holds f8 and index 18 holds f21.
        this.faceResIds = new int[]{R.mipmap.zombi_f1, R.mipmap.zombi_f2, R.mipmap.zombi_f3, R.mipmap.zombi_f4, R.mipmap.zombi_f5, R.mipmap.zombi_f6, R.mipmap.zombi_f8, R.mipmap.zombi_f10, R.mipmap.zombi_f11, R.mipmap.zombi_f12, R.mipmap.zombi_f13, R.mipmap.zombi_f14, R.mipmap.zombi_f15, R.mipmap.zombi_f16, R.mipmap.zombi_f17, R.mipmap.zombi_f18, R.mipmap.zombi_f19, R.mipmap.zombi_f20, R.mipmap.zombi_f21};
        // findViews comes first because the three listener setups attach to the views it looks up;
        // calling them earlier would dereference null fields.
        findViews();
        setMaskListeners();
        setNavListeners();
        setTabListeners();
        this.saturationSeekBar.setNumericTransformer(new SaturationFormatter(this));
        this.opacitySeekBar.setNumericTransformer(new AlphaSeekBarListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Counts as granted only when exactly two results came back and both are
                // PERMISSION_GRANTED; an empty array, returned when the request is interrupted,
                // counts as denied, and so does {GRANTED, DENIED}.
                if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    if (this.storageAction == 0) {
                        Toast.makeText(getApplicationContext(), "Cannot access photos from your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), "Cannot Save photos on to your device, To use this option allow the storage permission in app settings", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    // With both permissions granted, a PhotoLoadTask for this activity starts with
                    // no arguments.
                    new PhotoLoadTask(this).execute(new Void[0]);
                    return;
                }
            // Any other request code is left to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }
}
