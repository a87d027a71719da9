/*
 * Shows the images saved in the app's external storage folder as a two-column grid with
 * drag-to-delete, and opens a tapped image in a pager screen for sharing. onCreate lists the
 * folder once and decodes every file into a bitmap. It wraps each bitmap in a GridItem and hands
 * the list to a DynGridView whose delete target is a strip pinned to the bottom of the screen. A
 * tap first checks both storage permissions; if they are granted, the grid position is passed on
 * as the "position" extra, otherwise the permission request flow runs and
 * onRequestPermissionsResult handles the answer for request code 0.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import best.live_wallpapers.the_funny_face_changer.MyCreation;
import best.live_wallpapers.the_funny_face_changer.R;
import best.live_wallpapers.the_funny_face_changer.dyngrid.DeleteView;
import best.live_wallpapers.the_funny_face_changer.dyngrid.DragController;
import best.live_wallpapers.the_funny_face_changer.dyngrid.DynGridAdapter;
import best.live_wallpapers.the_funny_face_changer.dyngrid.DynGridListener;
import best.live_wallpapers.the_funny_face_changer.dyngrid.DynGridView;
import best.live_wallpapers.the_funny_face_changer.dyngrid.GridItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives grid callbacks through DynGridListener; onDragStarted and onDragEnded are empty, so
 * only onItemClick reacts to the grid.
 */
public class CreationDisplay extends AppCompatActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener,
        DynGridListener {

    /**
     * Absolute paths from the latest folder listing, index for index with imageFiles; being public
     * static, each onCreate overwrites the values any other class reads.
     */
    public static String[] imagePaths;
    /**
     * The folder listing itself; grid positions, bitmaps and items all share its indices, so a tap
     * at position n refers to imageFiles[n].
     */
    public static File[] imageFiles;
    public static TextView hintView;
    Dialog permissionDialog;
    DynGridAdapter adapter = null;
    DeleteView deleteView = null;
    /**
     * GridItem objects, one per image in listing order; the adapter is built from this list.
     */
    ArrayList<GridItem> items = null;
    DynGridView gridView = null;
    File folder;
    RelativeLayout noImageLayout;
    /**
     * Decoded full-size bitmaps, added in path order so bitmaps.get(i) belongs to imagePaths[i].
     */
    ArrayList<Bitmap> bitmaps;
    Bitmap selectedBitmap;
    RelativeLayout mainLayout;
    AlertDialog.Builder alertBuilder;
    /**
     * Set on every tap before the permission check, so it still holds the tapped cell while a
     * permission dialog is open.
     */
    int selectedPosition;
    /**
     * Id for the delete view; the strip that contains it uses id 101, which the grid's ABOVE rule
     * refers to.
     */
    int deleteViewId = 300;
    public final String prefsName = "rate_dailog_";
    SharedPreferences prefs;

    /**
     * Chooses between a custom explanation dialog and a direct system request.
     * shouldShowRequestPermissionRationale is true only after an earlier denial, so the dialog
     * shows on repeat requests, and its two buttons hand control to GalleryStorageErrorListener
     * and GalleryStoragePermissionListener. The direct request asks for read and then write under
     * request code 0, the code and order onRequestPermissionsResult expects.
     */
    private void requestStoragePermission() {

        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionDialog=new Dialog(this);
            // Hide the title
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(R.layout.permissions_dialog);
            TextView notNowTextView= (TextView)
                    permissionDialog.findViewById(R.id.notnow);
            TextView dialogtext= (TextView)
                    permissionDialog.findViewById(R.id.dialogtext);
            TextView continueTextView= (TextView)
                    permissionDialog.findViewById(R.id.continue1);
            dialogtext.setText("To Get Photos from your device, allow Love Photo Frames to Access photos");
            notNowTextView.setOnClickListener(new GalleryStorageErrorListener(CreationDisplay.this));

            continueTextView.setOnClickListener(new GalleryStoragePermissionListener(CreationDisplay.this));
            permissionDialog.show();
        } else {
            // Storage permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Drag start and end are reported by the grid, but this screen changes nothing while dragging.
     */
    @Override
    public void onDragStarted() {

    }

    @Override
    public void onDragEnded() {

    }

    /**
     * Starts MyCreation with CLEAR_TOP and CLEAR_TASK, finishes this activity and sets the fade
     * transition before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CreationDisplay.this, MyCreation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        this.overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
        super.onBackPressed();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * No view id is matched, so every click falls through to default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * position equals the index into imageFiles because each item was created with index i in
     * listing order; the array argument is not read. When both permissions are granted, it decodes
     * the file into selectedBitmap and starts the pager with the same index under "position".
     * Otherwise it only requests the permissions, and this tap is not retried afterwards.
     */
    @Override
    public void onItemClick(View view, int position, int array) {

        selectedPosition = position;
        // Check if the storage permissions have been granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permission is already available, open the selected image
            selectedBitmap = BitmapFactory.decodeFile(imageFiles[position]
                    .getAbsolutePath());
            System.out.println("bitmap" + selectedBitmap);
            Intent intent = new Intent(getApplicationContext(),
                    best.live_wallpapers.the_funny_face_changer.GalleryShare.class);
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            // Permission is missing and must be requested.
            requestStoragePermission();
        }

    }

    /**
     * Builds the screen in a fixed order: storage check, folder listing, visibility switch, bitmap
     * decoding, bottom delete strip, then the grid. The listing has to come first because the
     * visibility switch and every loop below read imageFiles and imagePaths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_display);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        bitmaps = new ArrayList<>();
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        noImageLayout = (RelativeLayout) findViewById(R.id.no_image);
        alertBuilder = new AlertDialog.Builder(this);
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Locate the image folder in your SD Card
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            alertBuilder.setTitle("No SDCard found");
            alertBuilder.setMessage("Please insert SD Card to use this option");
            alertBuilder.setNegativeButton("OK",
                    new CreationFinishClickListener(this));
            alertBuilder.show();
            return;
        } else {

            // The folder sits under the external storage root; mkdirs creates it on first run and
            // leaves an existing one alone, so a new install lists an empty folder.
            folder = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "/Funny Face Changer/");
            folder.mkdirs();
        }

        // Create a String array for FilePathStrings. A folder that cannot be listed shows as empty.
        imageFiles = new File[0];
        imagePaths = new String[0];
        File[] listed = folder.listFiles();
        if (folder.isDirectory() && listed != null) {
            // File.listFiles gives no defined order. GalleryShare lists the same folder again, so
            // a position keeps pointing at the same file only while both listings return the same
            // order.
            imageFiles = listed;
            imagePaths = new String[imageFiles.length];
            for (int i = 0; i < imageFiles.length; i++) {
                imagePaths[i] = imageFiles[i].getAbsolutePath();
            }
        }
        // With an empty folder the no-image layout replaces the main layout; the grid is still
        // built, just with no items.
        if (imageFiles.length == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.INVISIBLE);
        } else {
            noImageLayout.setVisibility(View.INVISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
        }

        // A cell shows its image at 1/2.5 of its size, so half its pixels each way are enough.
        BitmapFactory.Options half = new BitmapFactory.Options();
        half.inSampleSize = 2;
        for (int i = 0; i < imagePaths.length; i++) {
            Bitmap b = BitmapFactory.decodeFile(imagePaths[i], half);
            bitmaps.add(b);
        }

        // The bottom strip has id 101, a dark background and 8px padding, and is aligned to the
        // parent bottom; the grid is later laid out above it.
        RelativeLayout relative = new RelativeLayout(this);
        relative.setId(101);
        relative.setBackgroundColor(Color.parseColor("#101010"));
        relative.setPadding(8, 8, 8, 8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.addView(relative, params);

        // The delete target gets half the screen width in its constructor, for example 540 on a
        // 1080-pixel-wide screen, and MATCH_PARENT height.
        deleteView = new DeleteView(this, screenWidth / 2,
                ViewGroup.LayoutParams.MATCH_PARENT);
        deleteView.setId(deleteViewId);
        // LevelListDrawable shows the first range that contains the current level, so levels 0 and
        // 1 show the system delete icon and level 2 shows delete_icon.
        LevelListDrawable imgRes = new LevelListDrawable();
        imgRes.addLevel(0, 1, getResources().getDrawable(
                android.R.drawable.ic_menu_delete));
        imgRes.addLevel(1, 2, getResources().getDrawable(
                R.mipmap.delete_icon));
        deleteView.setImageDrawable(imgRes);
        // The slot is the full screen width and screenHeight / 8.54 tall: a 1920-pixel screen
        // gives 1920 / 8.54 ≈ 224.8, which the int cast truncates to 224.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                screenWidth, (int) ((screenHeight) / (8.54)));
        relative.addView(deleteView, lp);

        /**
         * for text view
         */

        hintView = new TextView(this);
        hintView.setText("Drag and Drop Here To Delete Image");
        hintView.setTextColor(Color.rgb(255, 255, 255));
        hintView.setTextSize(20);

        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/BLKCHCRY.TTF");
        hintView.setTypeface(font);
        // The hint is centred both ways within the strip and is added after the delete view, so it
        // is drawn over it.
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hintParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relative.addView(hintView, hintParams);

        LinearLayout l = new LinearLayout(this);
        ViewGroup.LayoutParams lpL = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        l.setLayoutParams(lpL);
        l.setOrientation(LinearLayout.VERTICAL);
        gridView = new DynGridView(this, this);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The grid fills the main layout above the strip, with 15px margins at the sides and
        // bottom.
        gridParams.leftMargin = 15;
        gridParams.rightMargin = 15;
        gridParams.bottomMargin = 15;
        gridParams.addRule(RelativeLayout.ABOVE, relative.getId());
        mainLayout.addView(gridView, gridParams);
        items = new ArrayList<>();

        for (int i = 0; i < imagePaths.length; i++) {
            // i is always below imagePaths.length, so i % imagePaths.length equals i and the item
            // at position i wraps bitmaps.get(i). A file that is no image keeps its place, empty.
            Bitmap bitmap = bitmaps.get(i % imagePaths.length);
            int width = bitmap == null ? 0 : bitmap.getWidth();
            int height = bitmap == null ? 0 : bitmap.getHeight();

            // The item size is the image's size divided by 2.5, the half-size bitmap's divided by
            // 1.25, so a 1000x800 image gives 400.0 x 320.0; the last argument i is the item's index.
            GridItem item = new GridItem(
                    null,
                    (width / 1.25),
                    (height / 1.25),
                    6,
                    R.drawable.boarder_crations,
                    bitmaps.get(i % imagePaths.length),
                    i);
            items.add(item);
        }
        adapter = new DynGridAdapter(this, items);
        gridView.setAdapter(adapter);
        gridView.setVerticalSpacing(25);
        gridView.setHorizontalSpacing(25);
        // Two columns with 25px gaps both ways; setSelection(2) targets the third item.
        gridView.setNumColumns(2);
        gridView.setGravity(-1);
        gridView.setSelection(2);

        // Attaches this activity as listener, plus the delete strip and a new DragController; what
        // happens on a drop onto the delete target is handled inside those classes.
        gridView.setDynGridViewListener(this);
        gridView.setDeleteView(deleteView);
        DragController dragController = new DragController(this);
        gridView.setDragController(dragController);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The back key finishes the activity here, and the key event still goes on to the default
     * handler afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * handles on option item select
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent startIntent = new Intent(getApplicationContext(),
                        MyCreation.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startIntent);
                this.overridePendingTransition(R.anim.fade_rm,
                        R.anim.fade1_rm1);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles only request code 0, the one requestStoragePermission uses; other codes go to super.
     * Success requires exactly two results, both granted, matching the read and write request. It
     * then starts GalleryShare at selectedPosition with task-clearing flags. Any denial shows a long toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent startIntent = new Intent(getApplicationContext(),
                        GalleryShare.class);
                startIntent.putExtra("position", selectedPosition);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startIntent);
            } else {
                Toast.makeText(getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
