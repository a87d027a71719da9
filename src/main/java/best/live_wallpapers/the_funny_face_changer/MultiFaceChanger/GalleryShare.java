/*
 * Full-screen pager over the same storage folder that CreationDisplay shows, opened at the page
 * given by the Intent's position extra, with a boom menu of six share targets. onCreate lists the
 * folder into static arrays, turns each file into an ImageView for ImagePagerAdapter and links a
 * CirclePageIndicator to the pager. The menu is built once in initBoomMenu and again on the first
 * window focus change, while menuBuilt is still false. A tap on a menu button calls onClick, which
 * stores index + 1 in shareIndex and runs shareToSelectedApp. Every share path decodes the file at
 * the pager's current item, inserts it into MediaStore and sends the resulting content Uri.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class GalleryShare extends AppCompatActivity implements BoomMenuButton.OnSubButtonClickListener {
    AlertDialog.Builder sdCardDialog;
    File galleryDir;
    /**
     * Static and rebuilt by onCreate. It is indexed with viewPager.getCurrentItem() when sharing,
     * so page i must be file i; this holds because the pages are built in the same loop order.
     */
    public static File[] imageFiles;
    public static String[] imagePaths;
    static ArrayList<Bitmap> bitmaps;
    ViewPager viewPager;
    ImageView imageView;
    Bitmap bitmap;

    private BoomMenuButton boomMenuButton;

    CirclePageIndicator pageIndicator;
    private RadioButton[] radioButtons;
    private boolean menuBuilt = false;
    /**
     * Radio button counts, indexed by buttonPlaceEnum - 1, so createRadioButtons accepts arguments
     * 1 to 9. An argument of 6 gives 6 buttons and 3 gives 4.
     */
    private int[] buttonCounts = new int[]{1, 2, 4, 2, 4, 6, 4, 3, 2};
    /**
     * Only the first six entries are read, one per menu button in buildBoomMenu.
     */
    private String[] buttonColors = new String[]{
            "#F44336", "#E91E63", "#9C27B0", "#2196F3", "#4CAF50",
            "#FFC107", "#FFF400F4", "#FFEB3B", "#00BCD4", "#009688",
            "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#8BC34A",
            "#607D8B", "#CDDC39",};


    /**
     * Stores the bitmap in the shared image collection through MediaStore.Images.Media.insertImage
     * and parses the returned string into a Uri. insertImage returns null when storing fails, and
     * so does this.
     */
    private Uri insertImageUri(Context context, Bitmap source) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 100, b);
        String storedImageURL = MediaStore.Images.Media.insertImage(context.getContentResolver(), source, "Title", null);
        return storedImageURL == null ? null : Uri.parse(storedImageURL);
    }

    /**
     * Labels in menu order. A label's position plus one is the shareIndex value that
     * shareToSelectedApp checks; for example, More is 1 and Instagram is 6.
     */
    String[] shareLabels = new String[]{"More",  "WhatsApp", "Twitter", "FaceBook", "Mail","Instagram"};


    /**
     * The package counts as installed when getPackageInfo finds it; NameNotFoundException means it
     * is absent.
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
     * Each call replaces radioButtons, and the first button starts checked. For example, 6 reads
     * buttonCounts[5] = 6 and labels the buttons SHARE_6_1 to SHARE_6_6.
     */
    private void createRadioButtons(int buttonPlaceEnum) {
        radioButtons = new RadioButton[buttonCounts[buttonPlaceEnum - 1]];
        for (int i = 0; i < buttonCounts[buttonPlaceEnum - 1]; i++) {

            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText("SHARE_" + buttonPlaceEnum + "_" + (i + 1));
            radioButtons[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
        radioButtons[0].setChecked(true);
    }

    private void buildBoomMenu() {
        // count matches the six icons and labels. images, shareLabels and buttonColors are read in
        // the same index order, so index i in all three describes one button.
        int count = 6;
        Drawable drawables[] = new Drawable[count];
        int images[] = {R.drawable.more, R.drawable.whatsapp
                , R.drawable.twitter, R.drawable.facebook
                , R.drawable.mail,R.drawable.instagram};
        for (int i = 0; i < drawables.length; i++)
            drawables[i] = ContextCompat.getDrawable(GalleryShare.this,images[i]);
        String[] texts = new String[count];
        for (int i = 0; i < texts.length; i++)
            texts[i] = shareLabels[i];
        int[][] colors = new int[count][2];
        for (int i = 0; i < colors.length; i++) {
            // colors[i][1] holds the parsed base color, and colors[i][0] is derived from it by the
            // call on Util.
            colors[i][1] = Color.parseColor(buttonColors[i]);
            colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
        }
        // The builder chain ends by applying to boomMenuButton, so that field must already be
        // assigned, as initBoomMenu does before its first call. This activity, which implements
        // OnSubButtonClickListener, is passed in the chain.
        new BoomMenuButton.Builder().subButtons(drawables, colors, texts)
                .button(ButtonType.CIRCLE)
                .boom(BoomType.HORIZONTAL_THROW_2)
                .onSubButtonClick(this)
                .place(getButtonPattern())
                .boomButtonShadow(Util.getInstance().dp2px(2.0F), Util.getInstance().dp2px(2.0F))
                .subButtonsShadow(Util.getInstance().dp2px(2.0F), Util.getInstance().dp2px(2.0F))
                .init(boomMenuButton);
    }

    private void initBoomMenu() {
        // The button is looked up first because buildBoomMenu writes into it. The radio buttons
        // created around the build are kept only in radioButtons.
        boomMenuButton = (BoomMenuButton) findViewById(R.id.boom);
        createRadioButtons(6);
        buildBoomMenu();
        createRadioButtons(3);
        boomMenuButton.setShareLineWidth(6);



    }

    private PlaceType getButtonPattern() {

            // Always the six-button share pattern, which matches count in buildBoomMenu.
            return PlaceType.SHARE_6_6;

    }
    /**
     * Generic send path used by the first menu button. A chooser offers every app that accepts the
     * given MIME type, with the current page's image as EXTRA_STREAM.
     */
    public void shareImage(String type, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        Uri uri = insertImageUri(this,BitmapFactory.decodeFile(imageFiles[viewPager.getCurrentItem()].getAbsolutePath()));
        share.putExtra(Intent.EXTRA_STREAM,uri );
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, "Share to"));
    }

    @Override
    public void onClick(int index) {
        // index is zero-based and shareIndex one-based, so index 0 (More) becomes 1 and index 5
        // becomes 6.
        shareIndex = index + 1;
        shareToSelectedApp();
    }

    int shareIndex;

    /**
     * Each branch is a separate if on one shareIndex value, so only the branch matching the stored
     * value runs. Every branch decodes the file at the current pager item again.
     */
    public void shareToSelectedApp() {
        // An empty folder has no page to share.
        if (imageFiles.length == 0) {
            return;
        }
        // For 6, the checked package's launch Intent is started first. Then an ACTION_SEND limited
        // to that package with setPackage is sent.
        if (shareIndex == 6) {

                if (isAppInstalled("com.instagram.android")) {


                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                startActivity(launchIntent);


                    Uri imageUri = insertImageUri(this,BitmapFactory.decodeFile(imageFiles[viewPager.getCurrentItem()].getAbsolutePath()));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.putExtra(Intent.EXTRA_TITLE, "Birthday Cakes And Greetings");
                    intent.setPackage("com.instagram.android");


                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(),"Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
                }


        }

        if (shareIndex == 2) {

            // The send is limited to the checked package and typed image/jpeg.
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiver read the MediaStore Uri.
            if (isAppInstalled("com.whatsapp")) {


                Uri imageUri = insertImageUri(this,BitmapFactory.decodeFile(imageFiles[viewPager.getCurrentItem()].getAbsolutePath()));
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_TEXT, "Birthday Cakes And Greetings");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.setType("image/jpeg");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(share);


            } else {
                Toast.makeText(getApplicationContext(),"WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();

                System.out.println("App is not currently installed on your phone");
            }
        }
        // For 3, and likewise 4 below, the app is launched first. A chooser is then shown over an
        // ACTION_SEND already limited to that package with setPackage.
        if (shareIndex == 3) {

            if (isAppInstalled("com.twitter.android")) {


            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
            startActivity(launchIntent);
            System.out.println("App is already installed on your phone");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, insertImageUri(this,BitmapFactory.decodeFile(imageFiles[viewPager.getCurrentItem()].getAbsolutePath())));
            shareIntent.setType("image/jpeg");
            shareIntent.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));

            } else {
                Toast.makeText(getApplicationContext(),"Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }


        }
        if (shareIndex == 1) {
            shareImage("image/*", "Birthday Cakes And Greetings");

        }


        if (shareIndex == 4) {

            if (isAppInstalled("com.facebook.katana")) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                startActivity(launchIntent);
                System.out.println("App is already installed on your phone");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, insertImageUri(this,BitmapFactory.decodeFile(imageFiles[viewPager.getCurrentItem()].getAbsolutePath())));
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.facebook.katana");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));

            } else {
                Toast.makeText(getApplicationContext(),"Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
                System.out.println("App is not installed om your phone");
            }
        }
        // Mail path: the Uri is attached only when it is non-null. Any failure while decoding,
        // inserting or starting the chooser is caught and shown in a toast.
        if(shareIndex==5) {

            try {
            Uri shareIntent = insertImageUri(this,BitmapFactory.decodeFile(imageFiles[viewPager.getCurrentItem()].getAbsolutePath()));
                           final Intent intent = new Intent(Intent.ACTION_SEND);
                           intent.setType("text/plain");
                           if (shareIntent != null) {
                               intent.putExtra(Intent.EXTRA_STREAM, shareIntent);
                           }
                           intent.putExtra(Intent.EXTRA_TEXT, "Birthday Cakes And Greetings");
                           startActivity(Intent.createChooser(intent, "Sending email..."));

                       } catch (Throwable t) {
                           Toast.makeText(getApplicationContext(), "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();
                       }
        }
    }

    /**
     * Page to open first, read from the position extra.
     */
    int startPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryshare);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initBoomMenu();
        // bitmaps is static and replaced on every onCreate, after the menu has been set up.
        bitmaps = new ArrayList<>();
        sdCardDialog = new AlertDialog.Builder(GalleryShare.this);
        // Same unmounted-storage dialog as CreationDisplay; its OK button finishes the activity.
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {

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

            galleryDir = new File(
                    Environment.getExternalStorageDirectory()
                            + File.separator + "/Funny Face Changer/");
            galleryDir.mkdirs();
        }

        // A folder that cannot be listed shows as empty.
        imageFiles = new File[0];
        imagePaths = new String[0];
        File[] listed = galleryDir.listFiles();
        if (galleryDir.isDirectory() && listed != null) {
            // The position extra from CreationDisplay is used as an index into this listing, which
            // is built the same way as the grid's.
            imageFiles = listed;

            imagePaths = new String[imageFiles.length];
            for (int i = 0; i < imageFiles.length; i++) {
                imagePaths[i] = imageFiles[i].getAbsolutePath();
            }
        }
        // With no files, this dialog only dismisses itself, and the activity stays open on an
        // empty pager.
        if (imageFiles.length == 0) {

            sdCardDialog.setTitle("No Images found");
            sdCardDialog.setMessage("Please save atlest one image to open your gallery");
            sdCardDialog.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    });
            sdCardDialog.show();

        }
        for (int i = 0; i < imagePaths.length; i++) {
            Bitmap b = BitmapFactory.decodeFile(imagePaths[i]);


            bitmaps.add(b);

        }



        System.out.println("FilePathStrings.length"+imagePaths.length);
        // getExtras() must return a bundle, so this activity expects to be started with the
        // position extra, as CreationDisplay does.
        startPosition = getIntent().getExtras().getInt("position");

        List<View> imageList = new ArrayList<>();

        // One page per decoded entry. Each file is decoded again here for its ImageView, and
        // FIT_CENTER keeps the whole image visible.
        for (int i = 0; i < bitmaps.size(); i++) {
            imageView = new ImageView(this);
            bitmap = BitmapFactory
                    .decodeFile(imageFiles[i].getAbsolutePath());

            imageView.setImageBitmap(bitmap);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageList.add(imageView);

        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(imageList);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        // Set after the adapter is attached, so the start position refers to the adapter's pages.
        viewPager.setCurrentItem(startPosition);

        pageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        // The indicator is bound only after the pager has its adapter.
        pageIndicator.setViewPager(viewPager);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_launcher_page, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home starts CreationDisplay again instead of finishing this activity.
                Intent intent = new Intent(getApplicationContext(), CreationDisplay.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
                break;

            default:
                break;

        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On the first focus change the menu is built a second time. menuBuilt then stays true, so
        // later focus changes skip the build.
        if (!menuBuilt) {
            buildBoomMenu();
        }
        menuBuilt = true;
    }
}
