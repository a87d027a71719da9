/*
 * Shows the images saved in the app's folder on external storage as a two-column drag-and-drop
 * grid, with a delete strip along the bottom. onCreate lists the folder, decodes every file into
 * bitmaps and wraps each one in a GridItem for DynGridAdapter, and the activity registers itself
 * as the grid's listener. Tapping an item records its position and checks read and write storage
 * permission. If both are held, GalleryShare opens at that position; otherwise permission is
 * requested first. The result handler for request code 0 then opens GalleryShare from the stored
 * selectedPosition, so that field must be set before any request goes out.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

public class CreationDisplay extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, DynGridListener {


    SharedPreferences prefs;

    File galleryDir;
    Bitmap selectedBitmap;
    public final String preferenceName = "rate_dailog_";
    AlertDialog.Builder sdCardDialog;
    RelativeLayout mainLayout;
    /**
     * Static and rebuilt on every onCreate from the folder listing. Index i here is the position
     * sent to GalleryShare, which lists the same folder again and indexes its own array with that
     * value.
     */
    public static File[] imageFiles;
    public static String[] imagePaths;
    RelativeLayout noImageLayout;
    /**
     * Position of the last tapped grid item. It is kept so onRequestPermissionsResult can still
     * open the right image after the asynchronous permission prompt returns.
     */
    int selectedPosition;
    /**
     * Decoded bitmaps, one per entry of imagePaths and in the same order. A file that
     * BitmapFactory cannot decode adds null.
     */
    ArrayList<Bitmap> bitmaps;
    Dialog permissionDialog;
    /**
     * Requests both storage permissions with request code 0, which onRequestPermissionsResult
     * matches. If the system says a rationale should be shown for either permission, a custom
     * dialog explains first. Only its Continue button issues the request; Not now dismisses the
     * dialog and shows a toast without requesting anything. Otherwise the request goes out at
     * once.
     */
    private void checkStoragePermission() {
        // Permission is not granted
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Show an explanation to the user before requesting the permission again.
            permissionDialog = new Dialog(CreationDisplay.this);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog
                    .setContentView(R.layout.permissions_dialog);
            TextView btnNotNow = (TextView) permissionDialog
                    .findViewById(R.id.notnow);
            TextView txtDialogTitle = (TextView) permissionDialog.findViewById(R.id.dialogtext);
            txtDialogTitle.setText("To Get Photos from your device, allow Love Photo Frames to Access photos");


            TextView btnContinue = (TextView) permissionDialog.findViewById(R.id.continue1);
            btnNotNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Images cannot be retrieved unless provided permission", Toast.LENGTH_LONG).show();
                }

            });
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                    // Uses the same request code 0 as the direct path, so both routes end in the
                    // same result handler.
                    ActivityCompat.requestPermissions(CreationDisplay.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                }
            });
            permissionDialog.show();

        } else {

            // No explanation needed, we can request the permission.

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted, open the gallery.

                    Intent intent = new Intent(getApplicationContext(), GalleryShare.class);
                    // Uses the stored selectedPosition, because the tapped position is not
                    // available to this callback.
                    intent.putExtra("position", selectedPosition);
                    startActivity(intent);
                } else {

                    // Permission denied, tell the user why the images are missing.
                    Toast.makeText(getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images", Toast.LENGTH_LONG).show();


                }
                return;
            }

            default:
                // Request codes other than 0 go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, int id) {
        // Stored before the permission check so the result handler can reuse it if a request is
        // needed.
        selectedPosition = position;

        int hasReadPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWritePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        // If either permission is missing, the user goes through checkStoragePermission. The
        // gallery then opens from onRequestPermissionsResult, and only when both permissions are
        // granted.
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            checkStoragePermission();
        } else {

            // Decodes the tapped file into selectedBitmap. The Intent below carries only the
            // position, and GalleryShare decodes the images itself.
            selectedBitmap = BitmapFactory
                    .decodeFile(imageFiles[selectedPosition].getAbsolutePath());

            System.out.println("bitmap" + selectedBitmap);

            Intent intent = new Intent(getApplicationContext(), GalleryShare.class);
            intent.putExtra("position", position);
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {
        // Goes back to MyCreation and finishes this activity, using the same fade animation pair
        // as the Home menu item.
        Intent intent = new Intent(CreationDisplay.this, MyCreation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);

        super.onBackPressed();

    }


    @Override
    public void onClick(View view) {
        // No view id is handled, so every click reaches the empty default branch.
        switch (view.getId()) {

            default:
                break;

        }
    }

    /**
     * Text label for drawing.
     */
    public static TextView hintText;

    /**
     * Id given to the DeleteView in onCreate.
     */
    int deleteViewId = 300;

    /**
     * The instance of our customized grid view class.
     */
    DynGridView dynGridView = null;

    /**
     * Will be called whenever a drag and drop operation with a view item will start.
     */
    @Override
    public void onDragStarted() {
    }

    /**
     * Will be called whenever a drag and drop operation with a view item will end.
     */
    @Override
    public void onDragEnded() {
    }

    DynGridAdapter gridAdapter = null;
    /**
     * We want to handle deletion of items.
     */
    DeleteView deleteView = null;

    /**
     * List to store the items of our grid.
     */

    ArrayList<GridItem> gridItems = null;

    public void onResume() {
        super.onResume();


    }

    public void onPause() {
        super.onPause();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_display);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();

        // The screen size in pixels sets the delete strip's size: full width, and height / 8.54
        // for its height.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;


        bitmaps = new ArrayList<>();


        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        noImageLayout = (RelativeLayout) findViewById(R.id.no_image);


        sdCardDialog = new AlertDialog.Builder(CreationDisplay.this);
        prefs = getSharedPreferences(preferenceName, MODE_PRIVATE);

        // When external storage is not mounted, a dialog is shown whose OK button finishes the
        // activity.
        if (!Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED)) {

            sdCardDialog.setTitle("No SDCard found");
            sdCardDialog.setMessage("Please insert SD Card to use this option");
            sdCardDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            finish();

                        }
                    });
            sdCardDialog.show();
            return;
        } else {

            // Folder under the external storage root where the images live. mkdirs creates it on
            // first run and leaves an existing folder as it is.
            galleryDir = new File(
                    android.os.Environment.getExternalStorageDirectory()
                            + File.separator + "/Funny Face Changer/");

            galleryDir.mkdirs();
        }
        // A folder that cannot be listed shows as empty.
        imageFiles = new File[0];
        imagePaths = new String[0];
        File[] listed = galleryDir.listFiles();
        if (galleryDir.isDirectory() && listed != null) {
            // imageFiles and imagePaths are built as parallel arrays, so index i refers
            // to the same file in each.
            imageFiles = listed;

            imagePaths = new String[imageFiles.length];
            for (int i = 0; i < imageFiles.length; i++) {
                imagePaths[i] = imageFiles[i].getAbsolutePath();
            }

        }

        // An empty folder shows the no_image layout and hides the grid layout. INVISIBLE keeps the
        // hidden layout's space in the view tree.
        if (imageFiles.length == 0) {

            noImageLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.INVISIBLE);

        } else {

            noImageLayout.setVisibility(View.INVISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
        }

        // Every file is decoded up front at half size, as a cell shows it at 1/2.5 of its size, and
        // the grid items below take their bitmaps from this list by index.
        BitmapFactory.Options half = new BitmapFactory.Options();
        half.inSampleSize = 2;
        for (int i = 0; i < imagePaths.length; i++) {

            Bitmap b = BitmapFactory.decodeFile(imagePaths[i], half);
            bitmaps.add(b);

        }


        // Bottom bar that holds the delete target and its hint text. Id 101 lets the grid be
        // placed above it through the ABOVE rule.
        RelativeLayout rl = new RelativeLayout(this);
        rl.setId(101);
        rl.setBackgroundColor(Color.parseColor("#101010"));
        rl.setPadding(8, 8, 8, 8);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mainLayout.addView(rl, rlp);

        // The LayoutParams it is added with below make it full screen width and height / 8.54
        // pixels tall. For example, a 1080x1920 screen gives 1080 by 224, since 1920 / 8.54 is
        // about 224.8 and the cast truncates it.
        deleteView = new DeleteView(this, width / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        deleteView.setId(deleteViewId);
        // Two-level drawable: levels 0 to 1 show the platform delete icon and levels 1 to 2 show
        // the app's delete_icon. Nothing in this file changes the level.
        LevelListDrawable d = new LevelListDrawable();

        d.addLevel(0, 1, getResources().getDrawable(android.R.drawable.ic_menu_delete));
        d.addLevel(1, 2, getResources().getDrawable(R.mipmap.delete_icon));

        deleteView.setImageDrawable(d);

        RelativeLayout.LayoutParams dllp = new RelativeLayout.LayoutParams(
                width,
                (int) (height / 8.54)
        );

        rl.addView(deleteView, dllp);


        // hintText is static, so it can be reached from outside this activity, and it is
        // reassigned on every onCreate.
        hintText = new TextView(this);
        hintText.setText("Drag and Drop Here To Delete Image");

        hintText.setTextColor(Color.rgb(255, 255, 255));
        hintText.setTextSize(20);
        Typeface blacktv = Typeface.createFromAsset(getAssets(), "fonts/BLKCHCRY.TTF");
        hintText.setTypeface(blacktv);


        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        llp.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(hintText, llp);
        LinearLayout container = new LinearLayout(this);
        ViewGroup.LayoutParams pllp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(pllp);
        container.setOrientation(LinearLayout.VERTICAL);

        dynGridView = new DynGridView(this, this);
        rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        rlp.leftMargin = 15;
        rlp.rightMargin = 15;
        rlp.bottomMargin = 15;
        // Fills the space above the bottom bar, with 15-pixel margins on the left, right and
        // bottom.
        rlp.addRule(RelativeLayout.ABOVE, rl.getId());
        mainLayout.addView(dynGridView, rlp);
        gridItems = new ArrayList<GridItem>();


        // Creates one GridItem per image, sized to the image divided by 2.5, the half-size bitmap
        // divided by 1.25; for example, 1000x1500 gives 400.0x600.0. A file that is no image keeps
        // its place, empty. Here i % imagePaths.length always equals i, because i stays below the
        // length. The last argument passes the file index i.
        for (int i = 0; i < imagePaths.length; i++) {


            Bitmap bmpOrg = bitmaps.get(i % imagePaths.length);
            int bitmapWidth = bmpOrg == null ? 0 : bmpOrg.getWidth();
            int bitmapHeight = bmpOrg == null ? 0 : bmpOrg.getHeight();
            double newWidth = bitmapWidth / 1.25;
            double newHeight = bitmapHeight / 1.25;
            GridItem item = new GridItem(null, newWidth,
                    newHeight, 6, R.drawable.boarder_crations, bitmaps.get(i % imagePaths.length), i);
            gridItems.add(item);


        }

        // The adapter wraps gridItems, and the grid is configured only after the adapter is set.
        gridAdapter = new DynGridAdapter(this, gridItems);

        //Set the grid adapter.
        dynGridView.setAdapter(gridAdapter);
        //Set the spacer.
        dynGridView.setVerticalSpacing(25);
        dynGridView.setHorizontalSpacing(25);
        //Set the amount of columns.
        dynGridView.setNumColumns(2);
        dynGridView.setGravity(-1);

        dynGridView.setSelection(2);

        //Set the change listener.
        dynGridView.setDynGridViewListener(this);
        dynGridView.setDeleteView(deleteView);
        DragController c = new DragController(this);
        dynGridView.setDragController(c);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and still passes the event on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home starts MyCreation without finishing this activity and without extra flags,
            // unlike onBackPressed.
            case android.R.id.home:
                Intent intent = new Intent(getApplicationContext(), MyCreation.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
                break;

            default:
                break;

        }

        return super.onOptionsItemSelected(item);

    }
}
