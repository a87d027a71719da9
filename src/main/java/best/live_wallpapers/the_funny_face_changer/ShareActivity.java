/*
 * Shows the static sharedBitmap on a screen with a banner ad and a six-button boom menu, then
 * sends that image to whichever app the user taps. A tap arrives in onClick, which sets the one-based
 * selectedIndex. shareToSelectedApp then picks a branch by that value; each branch writes the
 * bitmap into the media store through getImageUri and puts the returned Uri in an ACTION_SEND
 * intent. Branches for named apps check isAppInstalled first and show a toast if the app is
 * missing. The menu is built in setupViews during onCreate and once more on the first window focus
 * change, guarded by menuBuilt.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;

import java.io.ByteArrayOutputStream;

public class ShareActivity extends AppCompatActivity implements BoomMenuButton.OnSubButtonClickListener {
    /**
     * One-based and set only in onClick; values 1 to 6 follow shareTargets order, so 1 is More and 6 is
     * Instagram.
     */
    int selectedIndex;
    /**
     * Static, so whatever code opens this screen must assign it first; it is shown in onCreate and
     * read by every share branch, and null would fail when getImageUri calls compress.
     */
    public static Bitmap sharedBitmap = null;
    private RadioButton[] radioButtons;
    private BoomMenuButton boomButton;
    private boolean menuBuilt = false;
    /**
     * Read with index - 1 by createRadioButtons, so valid arguments are 1 to 9; for example 6
     * reads the sixth entry, 6, and 3 reads the third entry, 4.
     */
    private int[] buttonCounts = new int[]{1, 2, 4, 2, 4, 6, 4, 3, 2};
    /**
     * Only the first six entries are read, one per menu button, in the same order as shareTargets.
     */
    private String[] shareColors = {
            "#F44336", "#E91E63", "#9C27B0", "#2196F3", "#4CAF50", "#FFC107", "#FFF400F4",
            "#03A9F4", "#00BCD4", "#009688", "#FF9800", "#FF5722", "#795548", "#9E9E9E",
            "#8BC34A", "#607D8B", "#CDDC39"
    };
    /**
     * This order sets both the menu labels and the meaning of selectedIndex, so it must stay
     * aligned with drawablesResource in buildBoomMenu.
     */
    String[] shareTargets = {"More", "WhatsApp", "Twitter", "FaceBook", "Mail", "Instagram"};
    AdRequest adRequest;

    /**
     * Inserts the bitmap into the device media store with the title "Title" and no description,
     * and parses the returned path into a Uri, or null when the insert fails; every share adds
     * another copy of the image.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so the result is true
     * exactly when the lookup succeeds.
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
     * Replaces radioButtons with a new array of unattached buttons labelled "SHARE_index_n"; an
     * index outside 1 to 9 throws ArrayIndexOutOfBoundsException.
     */
    private void createRadioButtons(final int index) {
        int count = buttonCounts[index - 1];
        radioButtons = new RadioButton[count];
        for (int i = 0; i < count; i++) {
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText("SHARE_" + index + "_" + (i + 1));
            radioButtons[i].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Every table entry is at least 1, so element 0 always exists.
        radioButtons[0].setChecked(true);
    }

    private void buildBoomMenu() {
        Drawable[] drawables;
        drawables = new Drawable[6];
        int[] drawablesResource;
        drawablesResource = new int[]{
                R.drawable.more,
                R.drawable.whatsapp,
                R.drawable.twitter,
                R.drawable.facebook,
                R.drawable.mail,
                R.drawable.instagram};
        // Icons are loaded in shareTargets order so that each icon matches its label and its
        // selectedIndex.
        for (int i = 0; i < 6; i++)
            drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);
        String[] texts = new String[6];
        for (int i = 0; i < 6; i++)
            texts[i] = shareTargets[i];
        // Each entry holds the pressed color at [0] and the normal color at [1]
        int[][] colors = new int[6][2];
        for (int i = 0; i < 6; i++) {
            colors[i][1] = Color.parseColor(shareColors[i]);
            colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
        }
        // Passing this registers the activity as the menu's listener, which is how taps reach onClick;
        // the final call applies the configuration to boomButton, so boomButton must already be
        // found.
        new BoomMenuButton.Builder()
                .subButtons(drawables, colors, texts)
                .button(ButtonType.CIRCLE)
                .boom(BoomType.HORIZONTAL_THROW_2)
                .onSubButtonClick(this)
                .place(getButtonPlace())
                .boomButtonShadow(Util.getInstance().dp2px(2.0F), Util.getInstance().dp2px(2.0F))
                .subButtonsShadow(Util.getInstance().dp2px(2.0F), Util.getInstance().dp2px(2.0F))
                .init(boomButton);
    }

    /**
     * boomButton is looked up before buildBoomMenu reads it; after both createRadioButtons calls,
     * radioButtons holds the 4 buttons from index 3.
     */
    private void setupViews() {
        boomButton = (BoomMenuButton) findViewById(R.id.boom);

        createRadioButtons(6);

        buildBoomMenu();

        createRadioButtons(3);

        boomButton.setShareLineWidth(6.0F);
    }

    /**
     * Always SHARE_6_6, matching the six entries built in buildBoomMenu.
     */
    private PlaceType getButtonPlace() {
        return PlaceType.SHARE_6_6;
    }

    public void shareContent(String sharedaType, String extraText) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType(sharedaType);   // image/*
        Uri imageuri = getImageUri(this, sharedBitmap);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        startActivity(Intent.createChooser(sharingIntent, "Share to"));
    }

    // Called by the boom menu with the zero-based index of the tapped button
    @Override
    public void onClick(int index) {
        selectedIndex = index + 1;
        shareToSelectedApp();
    }

    /**
     * The checks are separate ifs, but only one value can match; any value outside 1 to 6 shares
     * nothing.
     */
    public void shareToSelectedApp() {
        if (selectedIndex == 6) {
            // Starts Instagram's launch intent first, then a second ACTION_SEND restricted to the
            // Instagram package, so two activities are started in a row.
            if (isAppInstalled("com.instagram.android")) {

                PackageManager manager = getPackageManager();
                Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                startActivity(i);

                Uri imageuri = getImageUri(this, sharedBitmap);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
                shareIntent.putExtra(Intent.EXTRA_TITLE, "YOUR TEXT HERE");
                shareIntent.setPackage("com.instagram.android");
                startActivity(shareIntent);


            } else {
                System.out.println("App is not currently installed on your phone");
                Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }
        }

        if (selectedIndex == 2) {
            // Goes straight to WhatsApp without a chooser, and grants read permission on the image
            // Uri to the receiving app.
            if (isAppInstalled("com.whatsapp")) {
                Uri imageuri = getImageUri(this, sharedBitmap);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, "Mirror Image");
                intent.putExtra(Intent.EXTRA_STREAM, imageuri);
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                System.out.println("App is not currently installed on your phone");
            }
        }

        if (selectedIndex == 3) {
            // Opens Twitter, then shows a chooser whose intent is limited by setPackage to
            // Twitter.
            if (isAppInstalled("com.twitter.android")) {
                PackageManager pm = getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("com.twitter.android");
                startActivity(launchIntent);
                System.out.println("App is already installed on your phone");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri imageuri = getImageUri(this, sharedBitmap);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.twitter.android");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            } else {
                Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
                System.out.println("App is not currently installed on your phone");
            }
        }

        // Tapping the first button, index 0, sets selectedIndex to 1 and lands here.
        if (selectedIndex == 1) {
            shareContent("image/*", "@Mirror Image");
        }

        if (selectedIndex == 4) {
            // Same sequence as the Twitter branch: open the app, then a chooser limited to the
            // Facebook package.
            if (isAppInstalled("com.facebook.katana")) {
                PackageManager pm = getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("com.facebook.katana");
                startActivity(launchIntent);
                System.out.println("App is already installed on your phone");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri imageuri = getImageUri(this, sharedBitmap);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.facebook.katana");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            } else {
                Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
                System.out.println("App is not installed om your phone");
            }
        }

        if (selectedIndex == 5) {
            // The catch takes any Throwable, including failures inside getImageUri, and shows its
            // text in a toast instead of crashing.
            try {
                Uri imageuri = getImageUri(this, sharedBitmap);
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                if (imageuri != null) {
                    email.putExtra(Intent.EXTRA_STREAM, imageuri);
                }
                email.putExtra(Intent.EXTRA_TEXT, "Mirror Image");
                startActivity(Intent.createChooser(email, "Sending email..."));
            } catch (Throwable t) {
                Toast.makeText(getApplicationContext(), "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Show the up button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imageView = (ImageView) findViewById(R.id.shareimage);
        imageView.setImageBitmap(sharedBitmap);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mAdView.loadAd(adRequest);

        // For example, isShown false with counter 0 passes, isShown true with counter 2 passes,
        // and isShown false with counter 1 skips the interstitial.
        if ((!MyCreation.isShown && MyCreation.counter == 0) || (MyCreation.isShown && MyCreation.counter > 0)) {
            if (MyCreation.interstitialAd != null && MyCreation.interstitialAd.isLoaded()) {
                MyCreation.interstitialAd.show();
            }
        }
        // Runs after setContentView, because setupViews looks up R.id.boom in that layout.
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_launcher_page, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items open another activity with CLEAR_TOP and CLEAR_TASK plus a fade transition;
        // the super call still runs afterwards for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(getApplicationContext(), FaceChangerActivity_t.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
                break;

            case R.id.fb_apps:
                Intent homeIntent = new Intent(getApplicationContext(), MyCreation.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The flag is set before building, so the menu is rebuilt exactly once, on the first focus
        // change in either direction, whatever hasFocus is.
        if (!menuBuilt) {
            menuBuilt = true;
            buildBoomMenu();
        }
    }
}
