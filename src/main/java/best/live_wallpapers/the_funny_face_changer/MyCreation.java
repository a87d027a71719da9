/*
 * Runs the face changer's main menu: it requests storage access, shows banner and interstitial
 * ads, and lets the user pick a photo for one of three editors. Each of the three choose methods
 * either shows a tips dialog, when the "rotate" preference is true, or checks both storage
 * permissions and opens the gallery picker with its own request code. onActivityResult maps that
 * request code back to a path, decodes the file at reduced size, rotates it to match its EXIF
 * orientation, stores it in the static selectedBitmap and starts the matching editor activity.
 * Click handlers are separate listener classes that receive this activity, so the fields and
 * package-visible methods here are the state they share. onCreate must build adRequest before
 * loadInterstitialAd runs, because the interstitial loads with that field.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import best.live_wallpapers.the_funny_face_changer.AnimalFace.AnimalFaceChanger;
import best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.MaultiFaceChangers;
import best.live_wallpapers.the_funny_face_changer.exit.ExitLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/**
 * Registers itself as the listener of buttonsAnimation in onCreate, but its three animation
 * callbacks have empty bodies.
 */
public class MyCreation extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, Animation.AnimationListener {

    /**
     * Name of the private preferences file that each choose method reads the "rotate" flag from.
     */
    public final String preferenceName = "MyPreference";
    ImageView startButton, creationButton, rateAppButton, shareAppButton, backButton;
    ImageView dirtyFaceView;
    ImageView animalFaceView;
    ImageView cartoonFaceView;
    Animation buttonsAnimation;
    /**
     * Selects the permission dialog wording: 0 gives the save-and-get text, and any other value
     * gives the get-only text; every assignment in this class sets 0.
     */
    int permissionPurpose = 0;
    SharedPreferences preferences;
    /**
     * Starts at 0 on each new instance, so the check in onCreate starts the flipper and stores 1.
     */
    private int flipperState;
    Animation startZoomAnimation, faceZoomAnimation, bounceAnimation, blinkAnimation, slideDownAnimation;
    TextView visibleText;
    RelativeLayout bannerLayout;
    ImageView bannerImage;
    ImageView offlineBannerImage;
    LinearLayout mainCategories, styleCategories;
    TextView bannerText1;
    TextView bannerText2;
    JSONObject jsonData;
    /**
     * Compared with screenHeight in onActivityResult; only an exact 320 by 480 pair selects the
     * smaller decode target of 400 pixels.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static, so the latest ad object stays reachable from outside this activity; onCreate and
     * loadInterstitialAd each replace it.
     */
    public static InterstitialAd interstitialAd;
    public static int counter = 0;

    AdRequest adRequest;
    /**
     * Static handoff of the decoded, rotated image; each successful pick replaces it before the
     * next editor activity is started.
     */
    public static Bitmap selectedBitmap;

    /**
     * File path of the most recently picked image, read from the MediaStore DATA column and reused
     * for the size probe, the full decode and the EXIF read.
     */
    String selectedImagePath = "";
    /**
     * The three request codes must stay distinct, because onActivityResult uses them alone to
     * choose the editor activity.
     */
    private static final int DIRTY_FACE_PHOTO_REQUEST = 1;
    private static final int ANIMAL_FACE_PHOTO_REQUEST = 2;
    private static final int CARTOON_FACE_PHOTO_REQUEST = 3;

    /**
     * Returns the longer side divided by reqSize, rounded to the nearest integer, for use as
     * inSampleSize. Example: a 4000 by 3000 image with reqSize 1000 gives round(4.0) = 4, so it
     * decodes at 1000 by 750. For 3000 by 2000 the result is 3, which BitmapFactory rounds down to
     * the power of two 2. For 400 by 300 the result is round(0.4) = 0, and BitmapFactory treats
     * any value of 1 or less as no subsampling.
     */
    private int calculateSampleSize(
            BitmapFactory.Options bitmapOptions,
            int reqSize) {
        final int height = bitmapOptions.outHeight;
        final int width = bitmapOptions.outWidth;
        return (width >= height) ? Math.round((float) width / (float) reqSize) : Math
                .round((float) height / (float) reqSize);
    }

    /**
     * Share App logic,will show the available sharing apps
     */
    final void shareApp() {
        // The prefix and content strings are joined into one message body, while the title string
        // goes into the subject extra.
        String title = getString(R.string.share_title);
        String preText = getString(R.string.share_text_prefix);
        String text = getString(R.string.share_text_content);
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        shareintent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareintent.putExtra(Intent.EXTRA_TEXT, preText + text);
        // Wraps the send intent in a system chooser titled with this activity's title, so the user
        // picks the target app each time.
        startActivity(Intent.createChooser(shareintent, getTitle()));
    }

    public static boolean isShown = false;

    /**
     * Creates a fresh interstitial each call and loads it with the current adRequest, so adRequest
     * must already be built; the listener gets this activity for its callbacks.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(MyCreation.this));
    }


    /**
     * Static so the timer outlives this activity's reference; onCreate creates it with a 60000 ms
     * total and a 50 ms tick, and no call in this class starts it.
     */
    public static CountDownTimer countDownTimer;

    /**
     * Shared by the permission dialog and the three tips dialogs; each of them overwrites it, so
     * it always refers to the dialog built most recently.
     */
    Dialog dialog;

    /**
     * When neither permission needs a rationale, which holds both on the first request and after
     * the user chose not to be asked again, both permissions are requested at once with request
     * code 0. Otherwise a custom dialog explains why access is needed and leaves the next step to
     * its two listeners.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void showPermissionDialog() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);

        } else {
            dialog = new Dialog(MyCreation.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permissions_dialog);
            TextView notnow = (TextView) dialog.findViewById(R.id.notnow);
            TextView tv = (TextView) dialog.findViewById(R.id.dialogtext);

            // The only branch in this class that changes the text is this one; every caller sets
            // permissionPurpose to 0 first, so the save-and-get wording is the one shown.
            if (permissionPurpose == 0) {
                tv.setText("To Save images and get Photos on your device, allow Love Photo Frames to Access photos");
            } else {
                tv.setText("To Get Photos from your device, allow Love Photo Frames to Access photos");
            }
            TextView cont = (TextView) dialog.findViewById(R.id.continue1);

            // Each button gets a listener built with this activity, so the listener can act on
            // this activity and its fields when tapped.
            notnow.setOnClickListener(new NoStoragePermissionClickListener(MyCreation.this));
            cont.setOnClickListener(new RequestStoragePermissionClickListener(MyCreation.this));

            dialog.show();
        }
    }


    /**
     * Opens the picker for the dirty-face editor. When "rotate" is true, or is missing because it
     * defaults to true, a tips dialog is shown instead, and its checkbox and OK button get
     * listeners built with this activity. Otherwise the dirty-face button zooms, the other two
     * stop animating, and the picker opens only if both storage permissions are granted; if either
     * is missing, the permission flow runs instead.
     */
    final void chooseDirtyFacePhoto() {

        // The preferences are fetched again on every call, so a change to "rotate" made elsewhere
        // takes effect on the next tap.
        preferences = getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (preferences.getBoolean("rotate", true)) {

            dialog = new Dialog(MyCreation.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.giflayout, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER_VERTICAL);
            dialog.setCancelable(true);
            // The "don't show" checkbox and the OK button each get a listener built with this
            // activity.
            CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.dontshow);
            checkbox.setOnCheckedChangeListener(new RotationOffSwitchListener(MyCreation.this));
            Button ok = (Button) dialog.findViewById(R.id.checkBox_Ok);
            ok.setOnClickListener(new PickImageOneClickListener(MyCreation.this));
            System.out.println("after ");
            System.out.println(dialog);
            dialog.show();

        } else {
            // The zoom starts on the chosen button and is cleared from the other two, so only one
            // face button animates at a time.
            dirtyFaceView.startAnimation(faceZoomAnimation);
            animalFaceView.clearAnimation();
            cartoonFaceView.clearAnimation();
            permissionPurpose = 0;
            // Both read and write must be granted; if either one is missing, the code goes to
            // showPermissionDialog instead of opening the picker.
            if (ActivityCompat.checkSelfPermission(MyCreation.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyCreation.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);

                // The picker result comes back in onActivityResult under this request code.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), DIRTY_FACE_PHOTO_REQUEST);
            } else {

                showPermissionDialog();
            }
        }
        preferences.edit().commit();

    }

    /**
     * Same flow as chooseDirtyFacePhoto, but it animates the animal-face button, uses its own pair
     * of dialog listener classes and picks with ANIMAL_FACE_PHOTO_REQUEST.
     */
    final void chooseAnimalFacePhoto() {

        preferences = getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (preferences.getBoolean("rotate", true)) {

            dialog = new Dialog(MyCreation.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.giflayout, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER_VERTICAL);
            dialog.setCancelable(true);
            CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.dontshow);
            // Uses the listener classes for this editor, so confirming this dialog is tied to the
            // animal-face path rather than the dirty-face one.
            checkbox.setOnCheckedChangeListener(new RotationOffSwitchListenerTwo(MyCreation.this));
            Button ok = (Button) dialog.findViewById(R.id.checkBox_Ok);
            ok.setOnClickListener(new PickImageTwoClickListener(MyCreation.this));
            System.out.println("after ");
            System.out.println(dialog);
            dialog.show();

        } else {
            // Highlights the animal-face button and stops the zoom on the other two buttons.
            animalFaceView.startAnimation(faceZoomAnimation);
            cartoonFaceView.clearAnimation();
            dirtyFaceView.clearAnimation();
            permissionPurpose = 0;
            if (ActivityCompat.checkSelfPermission(MyCreation.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyCreation.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);

                // The picker result comes back under this request code, which routes to the animal editor.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ANIMAL_FACE_PHOTO_REQUEST);
            } else {

                showPermissionDialog();
            }
        }

        preferences.edit().commit();

    }

    /**
     * Same flow as the other two choose methods, for the cartoon-face button, using
     * CARTOON_FACE_PHOTO_REQUEST and a third pair of dialog listener classes.
     */
    final void chooseCartoonFacePhoto() {

        preferences = getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (preferences.getBoolean("rotate", true)) {

            dialog = new Dialog(MyCreation.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.giflayout, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER_VERTICAL);
            dialog.setCancelable(true);
            CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.dontshow);
            // Uses the third pair of listener classes, separate from the dirty-face and
            // animal-face pairs.
            checkbox.setOnCheckedChangeListener(new RotationOffSwitchListenerThree(MyCreation.this));
            Button ok = (Button) dialog.findViewById(R.id.checkBox_Ok);
            ok.setOnClickListener(new PickImageThreeClickListener(MyCreation.this));
            System.out.println("after ");
            System.out.println(dialog);
            dialog.show();

        } else {
            // Highlights the cartoon-face button and stops the zoom on the other two.
            cartoonFaceView.startAnimation(faceZoomAnimation);
            animalFaceView.clearAnimation();
            dirtyFaceView.clearAnimation();
            permissionPurpose = 0;
            if (ActivityCompat.checkSelfPermission(MyCreation.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyCreation.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);

                // The picker result comes back under this request code, which routes to the multi-face
                // editor.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CARTOON_FACE_PHOTO_REQUEST);
            } else {

                showPermissionDialog();
            }
        }

        preferences.edit().commit();
    }


    /**
     * Returns true when there is an active network that is connected or still connecting. With no
     * network at all, getActiveNetworkInfo returns null and the result is false; onCreate uses
     * this to choose between the online banner and the offline image.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Runs only for results that came back with RESULT_OK, and super is called only inside that
     * branch. Each case resolves the picked content URI to a file path, decodes it downsampled,
     * applies its EXIF rotation into selectedBitmap, and starts the editor that matches the
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // This request code comes from chooseDirtyFacePhoto and opens FaceChangerActivity_t.
                case DIRTY_FACE_PHOTO_REQUEST:

                    // Looks up the file path through the MediaStore DATA column and reads it from
                    // the first row of the cursor.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.getString(columnIndex);
                    cursor.close();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // which is what calculateSampleSize needs.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options);
                    // An exact 320 by 480 screen targets about 400 pixels on the longer side, and
                    // any other screen size targets about 1000.
                    if (screenWidth == 320 && screenHeight == 480) {
                        options.inSampleSize = calculateSampleSize(options, 400);
                    } else {
                        options.inSampleSize = calculateSampleSize(options, 1000);
                    }

                    // inJustDecodeBounds must be turned off again, or this second decode would
                    // return no bitmap.
                    options.inJustDecodeBounds = false;
                    selectedBitmap = BitmapFactory.decodeFile(selectedImagePath,
                            options);
                    // A missing orientation tag reads as ORIENTATION_NORMAL. Any exception while
                    // reading the tags or rotating leaves selectedBitmap as decoded, and the
                    // editor still opens.
                    try {
                        ExifInterface exif = new ExifInterface(
                                selectedImagePath);
                        int orientation = exif
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                        Matrix matrix = new Matrix();
                        // The default label sits first but still only catches values not listed
                        // below; it makes an unrotated copy with the identity matrix. Example: a
                        // 4000 by 3000 file tagged ROTATE_90 decodes at sample 4 to 1000 by 750
                        // and comes out 750 by 1000 after the 90-degree turn.
                        switch (orientation) {
                            default: {
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_180: {
                                matrix.postRotate(180);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_90: {
                                matrix.postRotate(90);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_270: {
                                matrix.postRotate(270);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }


                    // Starts the dirty-face editor only after selectedBitmap has been replaced
                    // with the new image.
                    startActivity(new Intent(getApplicationContext(), FaceChangerActivity_t.class));
                    break;

                // This request code comes from chooseAnimalFacePhoto and opens AnimalFaceChanger.
                case ANIMAL_FACE_PHOTO_REQUEST:

                    // Same path lookup, two-pass decode and EXIF rotation as the first case,
                    // ending in the animal editor.
                    Uri selectedImage1 = data.getData();
                    String[] filePathColumn1 = {MediaStore.Images.Media.DATA};

                    Cursor cursor1 = getContentResolver().query(selectedImage1,
                            filePathColumn1, null, null, null);
                    cursor1.moveToFirst();

                    int columnIndex1 = cursor1.getColumnIndex(filePathColumn1[0]);
                    selectedImagePath = cursor1.getString(columnIndex1);
                    cursor1.close();
                    BitmapFactory.Options options1 = new BitmapFactory.Options();
                    options1.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options1);
                    // Uses the same 400 or 1000 pixel target as the first case.
                    if (screenWidth == 320 && screenHeight == 480) {
                        options1.inSampleSize = calculateSampleSize(options1, 400);
                    } else {
                        options1.inSampleSize = calculateSampleSize(options1, 1000);
                    }
                    options1.inJustDecodeBounds = false;
                    selectedBitmap = BitmapFactory.decodeFile(selectedImagePath,
                            options1);
                    try {
                        ExifInterface exif = new ExifInterface(
                                selectedImagePath);
                        int orientation = exif
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                        Matrix matrix = new Matrix();
                        // Uses the same orientation handling as the first case: rotate by 90, 180
                        // or 270 degrees, or copy the bitmap unchanged for any other value.
                        switch (orientation) {
                            default: {
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_180: {
                                matrix.postRotate(180);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_90: {
                                matrix.postRotate(90);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_270: {
                                matrix.postRotate(270);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Starts AnimalFaceChanger after selectedBitmap holds the rotated image.
                    startActivity(new Intent(getApplicationContext(), AnimalFaceChanger.class));
                    break;

                // This request code comes from chooseCartoonFacePhoto and opens MaultiFaceChangers.
                case CARTOON_FACE_PHOTO_REQUEST:
                    // Same steps again for the cartoon-face request, ending in MaultiFaceChangers.
                    Uri selectedImage2 = data.getData();
                    String[] filePathColumn2 = {MediaStore.Images.Media.DATA};
                    Cursor cursor2 = getContentResolver().query(selectedImage2,
                            filePathColumn2, null, null, null);
                    cursor2.moveToFirst();

                    int columnIndex2 = cursor2.getColumnIndex(filePathColumn2[0]);
                    selectedImagePath = cursor2.getString(columnIndex2);
                    cursor2.close();
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options2);
                    // Uses the same decode size rule as the other two cases.
                    if (screenWidth == 320 && screenHeight == 480) {
                        options2.inSampleSize = calculateSampleSize(options2, 400);
                    } else {
                        options2.inSampleSize = calculateSampleSize(options2, 1000);
                    }
                    options2.inJustDecodeBounds = false;
                    selectedBitmap = BitmapFactory.decodeFile(selectedImagePath,
                            options2);
                    try {
                        ExifInterface exif = new ExifInterface(
                                selectedImagePath);
                        int orientation = exif
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                        Matrix matrix = new Matrix();
                        switch (orientation) {
                            default: {
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_180: {
                                matrix.postRotate(180);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_90: {
                                matrix.postRotate(90);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_270: {
                                matrix.postRotate(270);
                                selectedBitmap = Bitmap.createBitmap(
                                        selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                        selectedBitmap.getHeight(), matrix, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Starts MaultiFaceChangers once selectedBitmap is set.
                    startActivity(new Intent(getApplicationContext(), MaultiFaceChangers.class));
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Binds the menu views and loads the animations, then asks for storage access at launch if
     * either permission is missing. It then creates the countdown timer, loads the banner and
     * interstitial ads, chooses the online or offline banner based on network state, starts the
     * flipper and attaches a listener built with this activity to each button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycreation_layout);

        startButton = (ImageView) findViewById(R.id.start);
        creationButton = (ImageView) findViewById(R.id.creation);
        rateAppButton = (ImageView) findViewById(R.id.rate_app1);
        shareAppButton = (ImageView) findViewById(R.id.share_app1);
        backButton = (ImageView) findViewById(R.id.main_Back);
        visibleText = (TextView) findViewById(R.id.text_visble);
        mainCategories = (LinearLayout) findViewById(R.id.main_categoerys);
        styleCategories = (LinearLayout) findViewById(R.id.styles_categoerys);
        dirtyFaceView = (ImageView) findViewById(R.id.dirty_face);
        animalFaceView = (ImageView) findViewById(R.id.animal_face);
        cartoonFaceView = (ImageView) findViewById(R.id.cartten_face);
        // Loaded separately from startZoomAnimation, even though it uses the same resource, so the
        // face buttons and the start button each run their own animation object.
        faceZoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoomin);


        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);

        startZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        startButton.startAnimation(startZoomAnimation);
        // The listener callbacks registered here have empty bodies.
        buttonsAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.buttonsanim);
        buttonsAnimation.setAnimationListener(this);


        bannerImage = (ImageView) findViewById(R.id.banneradimage);
        offlineBannerImage = (ImageView) findViewById(R.id.banneradimage_offine);
        bannerLayout = (RelativeLayout) findViewById(R.id.banneradlayout);
        bannerText1 = (TextView) findViewById(R.id.btext1);
        bannerText2 = (TextView) findViewById(R.id.btext2);


        // Runs at launch when either permission is missing, with permissionPurpose set to 0 for
        // the save-and-get wording.
        if (ActivityCompat.checkSelfPermission(MyCreation.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(MyCreation.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            permissionPurpose = 0;
            showPermissionDialog();

        }
        // Created here with a 60000 ms total and a 50 ms interval; the activity is passed in for
        // the timer's callbacks.
        countDownTimer = new CreationCountDownTimer(MyCreation.this, 60000, 50);


        // The banner view declared in the layout loads with the first request built below.
        AdView  adView = (AdView) this.findViewById(R.id.adView);


        // Create an ad request.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // A second request is built and stored in the field; loadInterstitialAd reads the field,
        // so this assignment has to come before that call.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();



        // loadInterstitialAd replaces this instance right away with a new one that it configures
        // and loads.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        loadInterstitialAd();
        // Online, the banner texts and image are shown and a background task built with this
        // activity fills them in; offline, only the offline image is shown.
        if (isNetworkAvailable()) {

            bannerText1.setVisibility(View.VISIBLE);
            bannerText2.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.VISIBLE);
            offlineBannerImage.setVisibility(View.GONE);
            new BannerAdLoadTask(MyCreation.this, this).execute();

        } else {
            bannerText1.setVisibility(View.GONE);
            bannerText2.setVisibility(View.GONE);
            bannerImage.setVisibility(View.GONE);
            offlineBannerImage.setVisibility(View.VISIBLE);
        }


        // A new instance has flipperState 0, so this starts automatic flipping and records 1.
        ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper1);

        if (this.flipperState == 0) {
            flipper.startFlipping();
            this.flipperState = 1;
        } else {
            flipper.stopFlipping();
            this.flipperState = 0;

        }
        // The rate and share buttons both get a ShareAppClickListener.
        rateAppButton.setOnClickListener(new ShareAppClickListener(MyCreation.this));
        shareAppButton.setOnClickListener(new ShareAppClickListener(MyCreation.this));

        startButton.setOnClickListener(new ToggleAdAndViewsClickListener(MyCreation.this));

        creationButton.setOnClickListener(new CreationsGalleryClickListener(MyCreation.this));
        backButton.setOnClickListener(new BackToMenuClickListener(MyCreation.this));
        // Each face button's listener is built with this activity.
        dirtyFaceView.setOnClickListener(new DirtyFacePhotoClickListener(MyCreation.this));

        animalFaceView.setOnClickListener(new AnimalFacePhotoClickListener(MyCreation.this));

        cartoonFaceView.setOnClickListener(new CartoonFacePhotoClickListener(MyCreation.this));

    }

    /**
     * super's default handling finishes this activity, then ExitLayout is started; the extra
     * finish call ends this activity in either case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), ExitLayout.class));
        finish();
    }

    /**
     * Required by Animation.AnimationListener; repeats of buttonsAnimation trigger nothing.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {


    }

    @Override
    public void onAnimationEnd(Animation animation) {


    }
}
