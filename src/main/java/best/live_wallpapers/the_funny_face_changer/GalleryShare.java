/*
 * Shows the images saved in a folder on external storage as swipeable pages and shares the image
 * on screen. onCreate lists the folder into the static files and filePaths arrays and decodes each
 * file into bitmaps. It builds one ImageView per file and opens the pager at the "position" extra
 * of the starting intent. A round menu of six share buttons calls back through onClick with the
 * tapped index, which becomes shareTarget and picks a branch in shareToSelectedApp. Every branch reads
 * files at the pager's current item, so files and the pager pages must stay in the same order.
 */
package best.live_wallpapers.the_funny_face_changer;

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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import best.live_wallpapers.the_funny_face_changer.AnimalFace.CreationDisplay;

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

	File galleryDir;
	public static File[] files;
	public static String[] filePaths;
	static ArrayList<Bitmap> bitmaps;
	int startPosition;
	int shareTarget;
	AlertDialog.Builder dialogBuilder;
	CirclePageIndicator indicator;
	ViewPager pager;
	Bitmap bitmap;
	ImageView imageView;
	
	private BoomMenuButton boomMenuButton;
	private RadioButton[] radioButtons;
	private boolean menuInitialized = false;
	/**
	 * Button counts per layout, indexed by count minus one: createShareButtons(6) reads index 5
	 * and gets 6, and createShareButtons(3) reads index 2 and gets 4.
	 */
	private int[] shareButtonCounts = new int[] { 1, 2, 4, 2, 4, 6, 4, 3, 2 };

	/**
	 * Colour strings for the menu; setupBoomMenuItems reads only the first six, one per share
	 * button.
	 */
	private String[] colorHexes = new String[] { "#F44336", "#E91E63",
			"#9C27B0", "#2196F3", "#4CAF50", "#FFC107", "#FFF400F4",
			"#FFEB3B", "#00BCD4", "#009688", "#FF9800", "#FF5722", "#795548",
			"#9E9E9E", "#8BC34A", "#607D8B", "#CDDC39" };

	/**
	 * Labels in menu-button order; a label's position plus one is the shareTarget value that
	 * shareToSelectedApp tests, so "More" is 1 and the last label is 6.
	 */
	String[] shareLabels = { "More", "WhatsApp", "Twitter", "FaceBook",
			"Mail", "Instagram" };
	 
	/**
	 * Inserts the bitmap into the MediaStore image collection under the title "Title" and parses
	 * the returned string as a Uri, which the share intents attach as EXTRA_STREAM; null when the
	 * insert fails.
	 */
	private Uri insertImageToUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException when no package of that name is present, so
	 * reaching the next line means the package is installed.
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
	 * Builds a fresh array of radio buttons sized from shareButtonCounts[count - 1] and checks the
	 * first one; count must be 1 to 9 or the lookup runs out of range. For count 6 the labels run
	 * from SHARE_6_1 to SHARE_6_6.
	 */
	private void createShareButtons(int count) {
		radioButtons = new RadioButton[shareButtonCounts[count - 1]];
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i] = new RadioButton(this);
			radioButtons[i].setText("SHARE_" + count + "_" + (i + 1));
			radioButtons[i].setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		radioButtons[0].setChecked(true);
	}

	/**
	 * Assembles six parallel arrays of icons, colour pairs and texts, one entry per share button
	 * in shareLabels order. It hands them to the builder chain with this activity as the listener,
	 * and the chain attaches the result to boomMenuButton, which must already be looked up.
	 */
	private void setupBoomMenuItems() {

		Drawable[] shareDrawables = new Drawable[6];
		int[] dpID = new int[] { R.drawable.more, R.drawable.whatsapp,
				R.drawable.twitter, R.drawable.facebook, R.drawable.mail,
				R.drawable.instagram };

		for (int i = 0; i < shareDrawables.length; i++)
			shareDrawables[i] = ContextCompat.getDrawable(this, dpID[i]);

		String[] shareTexts = new String[6];
		for (int i = 0; i < shareTexts.length; i++)
			shareTexts[i] = shareLabels[i];
		int[][] shareColors = new int[6][2];
		// Each colour pair keeps the parsed hex in slot 1 and a value derived from it in slot 0.
		for (int i = 0; i < shareColors.length; i++) {
			shareColors[i][1] = Color.parseColor(colorHexes[i]);
			shareColors[i][0] = Util.getInstance().getPressedColor(shareColors[i][1]);
		}

		new BoomMenuButton.Builder().subButtons(shareDrawables, shareColors, shareTexts)
				.button(ButtonType.CIRCLE).boom(BoomType.HORIZONTAL_THROW_2).onSubButtonClick(this)
				.place(getShareButtonPlace())
				.boomButtonShadow(Util.getInstance().dp2px(2f), Util.getInstance().dp2px(2f))
				.subButtonsShadow(Util.getInstance().dp2px(2f), Util.getInstance().dp2px(2f)).init(boomMenuButton);
	}

	/**
	 * Must run after setContentView, because it looks up the menu view in the layout.
	 */
	private void initBoomMenu() {
		boomMenuButton = (BoomMenuButton) findViewById(R.id.boom);

		createShareButtons(6);
		setupBoomMenuItems();

		createShareButtons(3);

		boomMenuButton.setShareLineWidth(6);
	}

	private PlaceType getShareButtonPlace() {
		return PlaceType.SHARE_6_6;

	}
	
	/**
	 * Sends the current page's image through the system chooser instead of a fixed package;
	 * shareTarget 1 uses this path.
	 */
	public void shareImage(String mimetype, String subject){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(mimetype);

        // The file is decoded again from disk rather than taken from bitmaps, indexed by the page
        // the pager now shows.
        Uri image = insertImageToUri(this, BitmapFactory.decodeFile(files[pager.getCurrentItem()]
                .getAbsolutePath()));
       
        share.putExtra(Intent.EXTRA_STREAM, image);
        share.putExtra(Intent.EXTRA_TEXT, subject);
        startActivity(Intent.createChooser(share, "Share to"));
    }

	/**
	 * Menu callback with a zero-based button index. Adding one maps it onto shareTarget, so index
	 * 0 gives 1 and the generic chooser, and index 5 gives 6.
	 */
	@Override
	public void onClick(int index) {
		shareTarget = ++index;
		shareToSelectedApp();
	}

	/**
	 * Runs one branch chosen by shareTarget. Value 1 opens the generic chooser, and 2, 3, 4 and 6
	 * first check that their package is installed and show a toast if not. Value 5 builds a
	 * message intent inside a try that turns any failure into a toast, and a value outside 1 to 6
	 * does nothing.
	 */
	public void shareToSelectedApp() {
		// An empty folder has no page to share.
		if (files.length == 0)
			return;

		if (shareTarget == 6) {
			if (isAppInstalled("com.instagram.android")) {

				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage("com.instagram.android");
				// The package's own launch intent is started before the send intent, so two
				// activities are started one after the other.
				startActivity(launchIntent);

				Uri uri = insertImageToUri(this, BitmapFactory.decodeFile(files[pager.getCurrentItem()]
		                .getAbsolutePath()));
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");

				share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
				share.putExtra(android.content.Intent.EXTRA_TITLE, "Birthday Cakes And Greetings");
				share.setPackage("com.instagram.android");
				startActivity(share);

			} else {
				Toast.makeText(getApplicationContext(),
						"Instagram is not currently installed on your phone",
						Toast.LENGTH_LONG).show();
			}

		}

		if (shareTarget == 2) {
			if (isAppInstalled("com.whatsapp")) {
				Uri uri = insertImageToUri(this, BitmapFactory.decodeFile(files[pager.getCurrentItem()]
		                .getAbsolutePath()));
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);

				share.setPackage("com.whatsapp");

				share.putExtra(android.content.Intent.EXTRA_TEXT, "Birthday Cakes And Greetings");

				share.putExtra(Intent.EXTRA_STREAM, uri);
				share.setType("image/jpeg"); // may also be png
				// Lets the receiving app read the content Uri attached above.
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(share);
			} else {
				Toast.makeText(getApplicationContext(),
						"WhatsApp is not currently installed on your phone",
						Toast.LENGTH_LONG).show();
				System.out
						.println("App is not currently installed on your phone");
			}
		}

		if (shareTarget == 3) {
			if (isAppInstalled("com.twitter.android")) {

				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage("com.twitter.android");
				startActivity(launchIntent);
				System.out.println("App is already installed on your phone");

				Intent share = new Intent(Intent.ACTION_SEND);

				// The intent goes through createChooser with setPackage set, so the chooser offers
				// only that one package.
				share.putExtra(Intent.EXTRA_STREAM, insertImageToUri(this, BitmapFactory.decodeFile(files[pager.getCurrentItem()]
		                .getAbsolutePath())));
				share.setType("image/jpeg"); // may also be png
				share.setPackage("com.twitter.android");
				startActivity(Intent.createChooser(share, "Share Image"));
			} else {

				Toast.makeText(getApplicationContext(),
						"Twitter is not currently installed on your phone",
						Toast.LENGTH_LONG).show();
			}

		}

		if (shareTarget == 1) {
			shareImage("image/*", "Birthday Cakes And Greetings");
		}

		if (shareTarget == 4) {
			if (isAppInstalled("com.facebook.katana")) {

				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage("com.facebook.katana");
				startActivity(launchIntent);

				System.out.println("App is already installed on your phone");

				Intent share = new Intent(Intent.ACTION_SEND);

				share.putExtra(Intent.EXTRA_STREAM, insertImageToUri(this, BitmapFactory.decodeFile(files[pager.getCurrentItem()]
		                                .getAbsolutePath())));
				share.setType("image/jpeg"); // may also be png
				share.setPackage("com.facebook.katana");
				startActivity(Intent.createChooser(share, "Share Image"));

			} else {
				Toast.makeText(getApplicationContext(),
						"Facebook is not currently installed on your phone",
						Toast.LENGTH_LONG).show();
				System.out.println("App is not installed om your phone");
			}
		}

		if (shareTarget == 5) {

			try {

				Uri uri = insertImageToUri(this, BitmapFactory.decodeFile(files[pager.getCurrentItem()]
		                .getAbsolutePath()));
				
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				// The stream is attached only when the insert produced a Uri, while the text is
				// attached either way.
				if (uri != null)
					i.putExtra(android.content.Intent.EXTRA_STREAM, uri);
				i.putExtra(android.content.Intent.EXTRA_TEXT, "Birthday Cakes And Greetings");
				startActivity(Intent.createChooser(i, "Sending email..."));

			} catch (Throwable t) {
				Toast.makeText(getApplicationContext(),
						"Request failed try again: " + t.toString(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Order matters here: the layout is set first so initBoomMenu can find its view. Then the
	 * folder is read, the pages are built, and the pager and its indicator are wired last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galleryshare);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		initBoomMenu();

		bitmaps = new ArrayList<Bitmap>();
		dialogBuilder = new AlertDialog.Builder(this);

		// When storage is not mounted, a dialog whose button uses ExitDialogYesListener is shown;
		// otherwise the folder is created if it is absent.
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			dialogBuilder.setTitle("No SDCard found");
			dialogBuilder.setMessage("Please insert SD Card to use this option");
			dialogBuilder.setNegativeButton("OK", new ExitDialogYesListener(
					GalleryShare.this));
			dialogBuilder.show();
			return;
		} else {

			galleryDir = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "/Funny Face Changer/");
			galleryDir.mkdirs();

		}

		// filePaths takes the order that listFiles returns, and this order sets both the page
		// order and the indexes the share code uses. A folder that cannot be listed shows as empty.
		files = new File[0];
		filePaths = new String[0];
		File[] listed = galleryDir.listFiles();
		if (galleryDir.isDirectory() && listed != null) {
			files = listed;
			filePaths = new String[files.length];
			for (int p = 0; p < files.length; p++) {
				filePaths[p] = files[p].getAbsolutePath();
			}
		}
		// For an empty folder, a dialog tied to ExitDialogNoListener asks the user to save an
		// image first.
		if (files.length == 0) {
			dialogBuilder.setTitle("No Images found");
			dialogBuilder
					.setMessage("Please save atlest one image to open your gallery");
			dialogBuilder.setNegativeButton("OK", new ExitDialogNoListener(
					GalleryShare.this));
			dialogBuilder.show();
		}
		for (int i = 0; i < filePaths.length; i++) {
			Bitmap bitmap = BitmapFactory.decodeFile(filePaths[i]);
			bitmaps.add(bitmap);
		}

		System.out.println("FilePathStrings.length" + filePaths.length);
		// The start page comes from the int extra "position" of the launching intent, so the
		// caller must supply extras.
		startPosition = getIntent().getExtras().getInt("position");

		List<View> listViews = new ArrayList<View>();

		// Creates one ImageView per decoded bitmap, decoding the file again for each view, so page
		// i shows files[i].
		for (int i = 0; i < bitmaps.size(); i++) {
			imageView = new ImageView(this);
			bitmap = BitmapFactory.decodeFile(files[i]
					.getAbsolutePath());

			imageView.setImageBitmap(bitmap);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			listViews.add(imageView);

		}

		ImagePagerAdapter adapter = new ImagePagerAdapter(listViews);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setCurrentItem(startPosition);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.getMenuInflater().inflate(R.menu.menu_launcher_page, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both items start an activity with CLEAR_TOP and CLEAR_TASK and the same fade transition,
		// and the call still passes on to the superclass afterwards.
		switch (item.getItemId()) {
		case R.id.fb_apps:
			Intent appListIntent = new Intent(getApplicationContext(),
					MyCreation.class);
			appListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(appListIntent);
			overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
			break;
			
		case android.R.id.home:
			
			Intent intent = new Intent(getApplicationContext(),CreationDisplay.class);
			 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	          startActivity(intent);
	          overridePendingTransition(R.anim.fade_rm,R.anim.fade1_rm1);
	           break;
			
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The menu items are built once more on the first window focus change, and menuInitialized
	 * keeps later focus changes from rebuilding them.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!menuInitialized) {
			menuInitialized = true;
			setupBoomMenuItems();
		}
	}

}
