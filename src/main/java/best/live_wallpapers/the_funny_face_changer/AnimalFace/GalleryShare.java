/*
 * Shows every image in the app's storage folder in a swipeable pager, starting at the page given
 * by the "position" extra, and shares the visible image through a six-button boom menu. onCreate
 * sets up the menu, lists the folder, builds one ImageView per file and connects the pager and its
 * circle indicator. The menu's tap callback onClick(int) records a 1-based shareTarget, and
 * shareToSelectedApp routes on that value. Every share decodes files[currentItem] and inserts it
 * into the MediaStore to get a content Uri, so pager page i must stay aligned with files[i].
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import best.live_wallpapers.the_funny_face_changer.ImagePagerAdapter;
import best.live_wallpapers.the_funny_face_changer.R;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the boom menu's click interface; its onClick(int) callback is the only way into the sharing
 * code.
 */
public class GalleryShare extends AppCompatActivity implements BoomMenuButton.OnSubButtonClickListener {

    ImageView imageView;
    AlertDialog.Builder alertBuilder;
    File galleryDir;
    /**
     * Folder listing from the latest onCreate, public static and indexed by pager page; filePaths
     * holds the same files' absolute paths at the same indices.
     */
    public static File[] files;
    public static String[] filePaths;
    Bitmap bitmap;
    int position;
    /**
     * Decoded bitmaps, one per path; the size of this list decides how many pages are built.
     */
    static ArrayList<Bitmap> bitmaps;
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    /**
     * 1-based position of the tapped button in shareLabels; the first button gives 1, which means
     * the generic chooser.
     */
    int shareTarget;
    private BoomMenuButton boomMenuButton;
    /**
     * Makes onWindowFocusChanged run setupBoomMenu only on the first focus gain.
     */
    private boolean initialized = false;
    private RadioButton[] shareRadioButtons;
    /**
     * Button counts per share pattern, read at pattern - 1: pattern 6 reads shareCounts[5] = 6 and
     * pattern 3 reads shareCounts[2] = 4. With nine entries, the pattern must be 1 to 9.
     */
    private int[] shareCounts = {
            1, 2, 4, 2, 4, 6,
            4, 3, 2};
    /**
     * Parsed with Color.parseColor; only the first six entries are read, one per menu button.
     */
    private String[] shareColors = {
            "#F44336", "#E91E63", "#9C27B0", "#2196F3", "#4CAF50", "#FFC107",
            "#FFF400F4", "#FFEB3B", "#00BCD4", "#009688", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#8BC34A",
            "#607D8B", "#CDDC39"};
    /**
     * Button captions in menu order; an index here plus one is the shareTarget value that
     * shareToSelectedApp checks.
     */
    String[] shareLabels = new String[]{"More", "WhatsApp", "Twitter", "FaceBook", "Mail", "Instagram"};

    /**
     * Gets a content Uri for a bitmap by inserting it into the MediaStore images table under the
     * title "Title"; each call adds a new entry, so sharing the same image twice stores it twice.
     * Null when the insert fails.
     */
    private Uri saveBitmapToUri(Context context, Bitmap inImage) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);

    }

    /**
     * Asks the PackageManager for the package's info; a NameNotFoundException means it is not
     * installed, and any normal return counts as installed.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Creates shareCounts[pattern - 1] radio buttons labelled SHARE_<pattern>_<n>, with n counting
     * from 1, and checks the first. Every count is at least 1, so index 0 always exists. The array
     * is replaced on each call, so only the buttons from the last call remain.
     */
    private void createShareButtons(int pattern) {
        int count = shareCounts[pattern - 1];
        shareRadioButtons = new RadioButton[count];
        for (int i = 0; i < count; ++i) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText("SHARE_" + pattern + "_" + (i + 1));
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            shareRadioButtons[i] = radioButton;
        }
        shareRadioButtons[0].setChecked(true);
    }

    /**
     * Builds six menu buttons from drawable, label and colour arrays that share the same 0 to 5
     * order, then applies them to boomMenuButton, which initBoomMenu must already have looked up.
     * Each colour pair keeps the parsed colour at index 1 and a value derived from it by the
     * library helper at index 0.
     */
    private void setupBoomMenu() {
        int buttonNumber = 6;

        Drawable[] drawables = new Drawable[buttonNumber];
        int[] drawablesResource = new int[]{
                R.drawable.more,
                R.drawable.whatsapp,
                R.drawable.twitter,
                R.drawable.facebook,
                R.drawable.mail,
                R.drawable.instagram
        };

        for (int i = 0; i < buttonNumber; i++)
            drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);

        String[] texts = new String[buttonNumber];
        for (int i = 0; i < buttonNumber; i++)
            texts[i] = shareLabels[i];

        int[][] colors = new int[buttonNumber][2];
        for (int i = 0; i < buttonNumber; i++) {
            colors[i][1] = Color.parseColor(shareColors[i]);
            colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
        }

        BoomMenuButton.Builder builder = new BoomMenuButton.Builder()
                .subButtons(drawables, colors, texts)
                .button(ButtonType.CIRCLE)
                .boom(BoomType.HORIZONTAL_THROW_2)
                .onSubButtonClick(this)
                .place(getShareButtonPattern())
                .boomButtonShadow(Util.getInstance().dp2px(2f), Util.getInstance().dp2px(2f))
                .subButtonsShadow(Util.getInstance().dp2px(2f), Util.getInstance().dp2px(2f));

        builder.init(boomMenuButton);
    }

    /**
     * The button view is looked up before setupBoomMenu uses it. createShareButtons then runs for
     * pattern 6 (six buttons) and again for pattern 3 (four buttons), so the four-button array is
     * the one left in shareRadioButtons.
     */
    private void initBoomMenu() {
        boomMenuButton = (BoomMenuButton) findViewById(R.id.boom);

        createShareButtons(6);
        setupBoomMenu();

        createShareButtons(3);
        boomMenuButton.setShareLineWidth(6);
    }

    /**
     * Always SHARE_6_6, the pattern the builder uses for the six buttons.
     */
    private PlaceType getShareButtonPattern() {
        return PlaceType.SHARE_6_6;
    }

    /**
     * Generic share: an ACTION_SEND of the given MIME type carrying the current page's image as
     * EXTRA_STREAM plus the text, shown through a system chooser titled "Share to". The image is
     * decoded again from disk rather than taken from the page's view.
     */
    public void shareImage(String type, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        Bitmap bitmap = BitmapFactory.decodeFile(files[viewPager.getCurrentItem()].getAbsolutePath());
        Uri bmpUri = saveBitmapToUri(this, bitmap);
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, "Share to"));

    }

    /**
     * The menu's index is 0-based; adding 1 makes the first button target 1 and the sixth target
     * 6.
     */
    @Override
    public void onClick(int index) {
        shareTarget = index + 1;
        shareToSelectedApp();
    }

    /**
     * Routes on shareTarget through separate ifs, of which only one can match. For targets 6, 3
     * and 4 it first launches the target package's main activity and then sends an ACTION_SEND
     * limited to that package. Target 2 sends straight to its package with read permission on the
     * Uri, target 1 uses shareImage, and target 5 goes through a chooser. Each branch reads the
     * page currently shown, so viewPager must be set before a tap arrives. A missing package
     * produces a long toast.
     */
    public void shareToSelectedApp() {
        // An empty folder has no page to share.
        if (files.length == 0) {
            return;
        }
        String text = "Birthday Cakes And Greetings";
        if (shareTarget == 6) {
            if (isAppInstalled("com.instagram.android")) {
                Intent toLaunch = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                startActivity(toLaunch);
                Bitmap bitmap = BitmapFactory.decodeFile(files[viewPager.getCurrentItem()].getAbsolutePath());
                Uri bmpUri = saveBitmapToUri(this, bitmap);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                share.putExtra(Intent.EXTRA_TITLE, "Birthday Cakes And Greetings");
                share.setPackage("com.instagram.android");

                startActivity(share);
            } else {
                Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }

        }
        if (shareTarget == 2) {

            if (isAppInstalled("com.whatsapp")) {
                Bitmap bitmap = BitmapFactory.decodeFile(files[viewPager.getCurrentItem()].getAbsolutePath());
                Uri bmpUri = saveBitmapToUri(this, bitmap);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sendIntent.setType("image/jpeg");
                // Lets the receiving package read the MediaStore Uri carried in EXTRA_STREAM.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(sendIntent);

            } else {
                Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                System.out.println("App is not currently installed on your phone");
            }
        }
        if (shareTarget == 3) {
            if (isAppInstalled("com.twitter.android")) {
                Intent toLaunch = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                startActivity(toLaunch);
                System.out.println("App is already installed on your phone");
                Intent share = new Intent(Intent.ACTION_SEND);
                Uri bmpUri = saveBitmapToUri(this, BitmapFactory.decodeFile(files[viewPager.getCurrentItem()].getAbsolutePath()));
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                share.setType("image/jpeg");
                share.setPackage("com.twitter.android");
                startActivity(Intent.createChooser(share, "Share Image"));
            } else {
                Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }
        }
        if (shareTarget == 1) {
            shareImage("image/*", text);
        }

        if (shareTarget == 4) {

            if (isAppInstalled("com.facebook.katana")) {
                Intent toLaunch = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                startActivity(toLaunch);
                System.out.println("App is already installed on your phone");
                Intent share = new Intent(Intent.ACTION_SEND);
                Uri bmpUri = saveBitmapToUri(this, BitmapFactory.decodeFile(files[viewPager.getCurrentItem()].getAbsolutePath()));
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                share.setType("image/jpeg");
                share.setPackage("com.facebook.katana");
                startActivity(Intent.createChooser(share, "Share Image"));
            } else {
                Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
                System.out.println("App is not installed om your phone");
            }
        }
        // The whole step is wrapped in catch Throwable, so any failure while decoding, inserting
        // or starting the chooser becomes a toast with the exception text.
        if (shareTarget == 5) {
            try {
                Uri bmpUri = saveBitmapToUri(this, BitmapFactory.decodeFile(files[viewPager.getCurrentItem()].getAbsolutePath()));

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                if (bmpUri != null) {
                    i.putExtra(Intent.EXTRA_STREAM, bmpUri);
                }
                i.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(i, "Sending email..."));
            } catch (Throwable t) {
                Toast.makeText(getApplicationContext(), "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();

            }
        }

    }


    /**
     * The menu is built first, then the folder is listed and the pages are created. With an empty
     * folder an alert appears but setup carries on with zero pages. The "position" extra is read
     * from the intent's extras bundle and used as the start page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryshare);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initBoomMenu();
        bitmaps = new ArrayList<>();

        alertBuilder = new AlertDialog.Builder(this);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            alertBuilder.setTitle("No SDCard found");
            alertBuilder.setMessage("Please insert SD Card to use this option");
            alertBuilder.setNegativeButton("OK", new ShareFinishClickListener(this));
            alertBuilder.show();
            return;
        } else {

            // The same folder the grid screen lists; mkdirs leaves an existing folder unchanged.
            galleryDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/Funny Face Changer/");
            galleryDir.mkdirs();
        }
        // A folder that cannot be listed shows as empty.
        files = new File[0];
        filePaths = new String[0];
        File[] listed = galleryDir.listFiles();
        if (galleryDir.isDirectory() && listed != null) {
            files = listed;
            filePaths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                filePaths[i] = files[i].getAbsolutePath();
            }
        }
        if (files.length == 0) {
            alertBuilder.setTitle("No Images found");
            alertBuilder.setMessage("Please save atlest one image to open your gallery");
            alertBuilder.setNegativeButton("OK", new ShareNoOpClickListener(this));
            alertBuilder.show();
        }
        for (int i = 0; i < filePaths.length; i++) {
            Bitmap b = BitmapFactory.decodeFile(filePaths[i]);
            bitmaps.add(b);
        }
        System.out.println("FilePathStrings.length" + filePaths.length);
        Intent extras = getIntent();
        position = extras.getExtras().getInt("position");
        List<View> viewList = new ArrayList<View>();
        // Builds one page per decoded bitmap; each page decodes files[i] again and shows it with
        // FIT_CENTER, so page i always shows files[i].
        for (int i = 0; i < bitmaps.size(); i++) {
            imageView = new ImageView(this);
            bitmap = BitmapFactory.decodeFile(files[i].getAbsolutePath());
            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewList.add(imageView);
        }

        // The indicator is attached after the pager has its adapter and start page, so it reflects
        // that page count and position.
        ImagePagerAdapter adapter = new ImagePagerAdapter(viewList);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_launcher_page, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * handles on option selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent startIntent = new Intent(getApplicationContext(),
                        CreationDisplay.class);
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
     * The first focus gain applies setupBoomMenu a second time; initialized stops later focus
     * changes from repeating it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!initialized) {
            initialized = true;
            setupBoomMenu();
        }
    }
}
