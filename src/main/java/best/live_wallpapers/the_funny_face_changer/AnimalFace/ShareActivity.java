/*
 * Shows the bitmap held in the static sharedBitmap and lets the user send it to one of six share
 * targets. onCreate displays the image, and initViews finds boomButton and builds the six-button
 * menu through buildBoomMenu. That menu is built once more on the first window-focus change. A
 * pick arrives in onClick as a 0-based index and is stored 1-based in selectedIndex, and
 * shareToSelectedApp dispatches on it. Every branch writes the bitmap into the media store through
 * saveBitmapToUri and hands the resulting Uri to another app with ACTION_SEND.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import best.live_wallpapers.the_funny_face_changer.MyCreation;
import best.live_wallpapers.the_funny_face_changer.R;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;

import java.io.ByteArrayOutputStream;

@SuppressWarnings("deprecation")
public class ShareActivity extends AppCompatActivity implements BoomMenuButton.OnSubButtonClickListener {

	private BoomMenuButton boomButton;
	private RadioButton[] radioButtons;
	/**
	 * Set on the first onWindowFocusChanged so the menu is rebuilt only once, even though focus
	 * changes repeat each time the window gains or loses focus.
	 */
	private boolean layoutDone = false;


	/**
	 * Button counts per share type, indexed by shareType - 1, so a valid shareType runs from 1 to
	 * 9; for example, type 6 reads radioCounts[5] = 6.
	 */
	private int[] radioCounts = {1,2,4,2,4,6,4,3,2};



	/**
	 * buildBoomMenu parses only the first six entries, one per menu button.
	 */
	private String[] colorHexes = {
			"#F44336", "#E91E63", "#9C27B0",
			"#2196F3", "#4CAF50", "#FFC107",
			"#FFF400F4", "#03A9F4", "#00BCD4",
			"#009688", "#FF9800", "#FF5722",
			"#795548", "#9E9E9E", "#8BC34A",
			"#607D8B", "#CDDC39" };



	/**
	 * 1-based position of the chosen share target, written by onClick and read by shareToSelectedApp.
	 */
	int selectedIndex;
	/**
	 * PhotoLoadTask fills this before it starts this activity; being static, it keeps its value
	 * after the activity finishes.
	 */
	public static Bitmap sharedBitmap = null;
	/**
	 * Order matters: the label at position i belongs to button i, and selectedIndex i + 1 picks
	 * its branch in shareToSelectedApp, so "Mail" at position 4 goes to branch 5.
	 */
	String[] shareLabels =  {"More","WhatsApp","Twitter",
			"FaceBook","Mail","Instagram" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ImageView imgview = (ImageView)findViewById(R.id.shareimage);
		// If sharedBitmap is still null, the view shows no image.
		imgview.setImageBitmap(sharedBitmap);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_launcher_page, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent homeIntent = new Intent(getApplicationContext(), AnimalFaceChanger.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			startActivity(homeIntent);
			overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
			break;
		case R.id.fb_apps:
			Intent menuIntent = new Intent(getApplicationContext(), MyCreation.class);
			menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			startActivity(menuIntent);
			overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
			break;
		}

		// The items handled above still fall through here, and super's return value is what this
		// method returns.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Replaces radioButtons with a fresh array sized from radioCounts, labels each button
	 * SHARE_<type>_<n> with n counting from 1, and checks the first one. Every count is at least
	 * 1, so radioButtons[0] always exists. A shareType outside 1 to 9 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void createRadioButtons(int shareType) {
		int buttonCount = radioCounts[shareType - 1];
		radioButtons = new RadioButton[buttonCount];
		for (int i = 0; i < buttonCount; i++) {
			radioButtons[i] = new RadioButton(this);
			radioButtons[i].setText("SHARE_" + shareType + "_" + (i + 1));
			radioButtons[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		((RadioButton) radioButtons[0]).setChecked(true);
	}

	/**
	 * Builds six icons, labels and colour pairs with matching indices, so button i gets
	 * drawablesResource[i], shareLabels[i] and colorHexes[i]. These go to the builder together
	 * with this activity and the SHARE_6_6 placement, and the builder is applied to boomButton.
	 * boomButton must already be assigned, which is why initViews finds it before calling this.
	 */
	private void buildBoomMenu() {
		Drawable[] drawables = new Drawable[6];
		int[] drawablesResource = new int[] {R.drawable.more, 
				R.drawable.whatsapp, R.drawable.twitter, R.drawable.facebook, R.drawable.mail, R.drawable.instagram,
		};
		for (int i = 0; i < 6; i++)
			drawables[i] = ContextCompat.getDrawable(ShareActivity.this, drawablesResource[i]);
		String[] texts = new String[6];
		for (int i = 0; i < 6; i++)
			texts[i] = shareLabels[i];
		int[][] colors = new int[6][2];
		for (int i = 0; i < colors.length; i++) {
			// Slot 1 holds the parsed colour, and slot 0 is derived from it through getPressedColor.
			colors[i][1] = Color.parseColor(colorHexes[i]);
			colors[i][0] = Util.getInstance().getPressedColor(colors[i][1]);
		}

		new BoomMenuButton.Builder()
		.subButtons(drawables, colors, texts)
		.button(ButtonType.CIRCLE)
		.boom(BoomType.HORIZONTAL_THROW_2)
		.onSubButtonClick(this)
		.place(getButtonPlacement())
		.boomButtonShadow(Util.getInstance().dp2px(2f), Util.getInstance().dp2px(2f))
		.subButtonsShadow(Util.getInstance().dp2px(2f),
				Util.getInstance().dp2px(2f))
				.init(boomButton);
	}



	private void initViews() {
		boomButton = (BoomMenuButton) findViewById(R.id.boom);

		// The second call replaces the array from the first, so after initViews radioButtons holds
		// radioCounts[2] = 4 buttons.
		createRadioButtons(6);
		buildBoomMenu();

		createRadioButtons(3);
		boomButton.setShareLineWidth(6f);
	}


	private PlaceType getButtonPlacement() {
		return PlaceType.SHARE_6_6;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (!layoutDone) {
			layoutDone = true;
			buildBoomMenu();
		}
	}

	/**
	 * insertImage stores the bitmap in the device media store under the title "Title" and returns
	 * its location as a string, which Uri.parse turns into the Uri used as EXTRA_STREAM; a failed
	 * insert gives null. Every call adds a new media store entry, so each share adds one image.
	 */
	private Uri saveBitmapToUri(Context getcontent, Bitmap iBitmap) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		iBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(getcontent.getContentResolver(), iBitmap, "Title", null);
		return path == null ? null : Uri.parse(path);
	}

	/**
	 * getPackageInfo throws NameNotFoundException when no package has that name, so reaching the
	 * next line means the app is installed.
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
	 * Sends through the system chooser, so the user picks the receiving app; type sets the MIME
	 * filter and content goes in EXTRA_TEXT.
	 */
	public void shareContent(String type, String content){
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType(type);
		share.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(ShareActivity.this, sharedBitmap));
		share.putExtra(android.content.Intent.EXTRA_TEXT, content);
		startActivity(Intent.createChooser(share, "Share to"));

	}
	@Override
	public void onClick(int index) {
		selectedIndex = (index + 1);
		shareToSelectedApp();
	}

	/**
	 * Runs independent ifs on selectedIndex, and because it holds one value, at most one branch
	 * runs; values outside 1 to 6 do nothing. The app-specific branches check isAppInstalled first
	 * and show a long toast when the package is missing.
	 */
	public void shareToSelectedApp(){

		if(selectedIndex == 6){
			if (isAppInstalled("com.instagram.android")) {
				// Opens the app's launch activity and then sends the image straight to the same
				// package with setPackage, so this branch starts two activities.
				Intent mInstagramIntent=getPackageManager().getLaunchIntentForPackage("com.instagram.android");
				startActivity(mInstagramIntent);
				Uri bmpUri = saveBitmapToUri(ShareActivity.this, sharedBitmap);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				shareIntent.putExtra(Intent.EXTRA_TITLE, "YOUR TEXT HERE");
				shareIntent.setPackage("com.instagram.android");
				startActivity(shareIntent);

			} else {
				System.out.println("App is not currently installed on your phone");
				Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
			}


		}

		if(selectedIndex == 2){


			if (isAppInstalled("com.whatsapp")) {

				Uri bmpUri = saveBitmapToUri(ShareActivity.this, sharedBitmap);
				Intent whatsappIntent = new Intent();
				whatsappIntent.setAction(Intent.ACTION_SEND);
				whatsappIntent.setPackage("com.whatsapp");
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Mirror Image");
				whatsappIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				whatsappIntent.setType("image/jpeg");
				// Grants the receiving app read access to the media store Uri passed in
				// EXTRA_STREAM.
				whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(whatsappIntent);

			} else {
				Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
				System.out.println("App is not currently installed on your phone");
			}


		}

		if(selectedIndex == 3){

			if (isAppInstalled("com.twitter.android")) {
				Intent mTwitterIntent=getPackageManager().getLaunchIntentForPackage("com.twitter.android");
				startActivity(mTwitterIntent);
				System.out.println("App is already installed on your phone");

				Intent twitterIntent = new Intent(Intent.ACTION_SEND);
				twitterIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(ShareActivity.this,sharedBitmap));

				twitterIntent.setType("image/jpeg");
				twitterIntent.setPackage("com.twitter.android");

				// setPackage narrows the chooser to that single package.
				startActivity(Intent.createChooser(twitterIntent, "Share Image"));

			} else {
				Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
				System.out.println("App is not currently installed on your phone");
			}

		}


		if(selectedIndex == 1){

			shareContent("image/*","@Mirror Image");
		}

		if(selectedIndex == 4){
			if (isAppInstalled("com.facebook.katana")) {
				Intent mFacebookIntent=getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
				startActivity(mFacebookIntent);
				System.out.println("App is already installed on your phone");

				Intent facebookIntent = new Intent(Intent.ACTION_SEND);
				facebookIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(ShareActivity.this,sharedBitmap));

				facebookIntent.setType("image/jpeg");
				facebookIntent.setPackage("com.facebook.katana");

				startActivity(Intent.createChooser(facebookIntent, "Share Image"));

			} else {

				Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
				System.out.println("App is not installed om your phone");
			}

		}

		if(selectedIndex == 5) {

			// Only this branch catches failures: any Throwable from saving the bitmap or starting
			// the chooser is shown in a long toast with its text.
			try {
				Uri imageUri= saveBitmapToUri(ShareActivity.this, sharedBitmap);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				if (imageUri != null) {
					intent.putExtra(Intent.EXTRA_STREAM, imageUri);
				}
				intent.putExtra(android.content.Intent.EXTRA_TEXT,"Mirror Image");
				startActivity(Intent.createChooser(intent, "Sending email..."));
			} catch (Throwable t) {
				Toast.makeText(getApplicationContext(),
						"Request failed try again: "
								+ t.toString(), Toast.LENGTH_LONG).show();
			}


		}

	}

}
