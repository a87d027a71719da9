/*
 * Shows the shared bitmap and offers six share targets. onCreate displays the static sharedBitmap
 * and builds radio buttons and a six-entry share menu from shareLabels with matching icons and
 * colors; the menu setup runs once more on the first window-focus change. When b receives an
 * index, it is shifted into the 1-based selectedIndex, and shareToSelectedApp sends the image
 * through either a general chooser or an intent aimed at one package after checking that the
 * package is installed. Every branch first inserts sharedBitmap into the MediaStore to obtain a
 * content URI, so sharedBitmap must be set before this activity starts.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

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

public class ShareActivity extends AppCompatActivity implements BoomMenuButton.OnSubButtonClickListener {
	private BoomMenuButton boomButton;
	private RadioButton[] shareRadioButtons;
	/**
	 * Keeps the extra setupShareMenu call in onWindowFocusChanged to one run per instance.
	 */
	private boolean menuInitialized = false;
	/**
	 * 1-based share target set by onClick; values 1 to 6 follow the shareLabels order.
	 */
	int selectedIndex;
	/**
	 * Static, assigned elsewhere before this activity starts; read by onCreate and by every share
	 * branch.
	 */
	public static Bitmap sharedBitmap;
	/**
	 * Inserts bitmap into the device image MediaStore with the title "Title" and parses the
	 * returned content URI string, or gives null when the insert fails. Each call adds a new
	 * gallery entry, so every share adds another copy.
	 */
	private Uri saveBitmapToUri(Context context, Bitmap bitmap) {
		ByteArrayOutputStream jpegBytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
				jpegBytes);
		String path = MediaStore.Images.Media.insertImage(
				context.getContentResolver(), bitmap,
				"Title", null);
		return path == null ? null : Uri.parse(path);
	}
	/**
	 * Radio button count for each share layout, indexed by layout number minus one: layout 6 gives
	 * 6 buttons and layout 3 gives 4.
	 */
	private int[] radioCounts = { 1, 2, 4, 2, 4, 6, 4, 3, 2 };
	/**
	 * setupShareMenu reads only the first six entries, one for each share target.
	 */
	private String[] colorHexes = { "#F44336", "#E91E63", "#9C27B0", "#2196F3",
			"#4CAF50", "#FFC107", "#FFF400F4", "#03A9F4", 
			"#00BCD4", "#009688", "#FF9800", "#FF5722", "#795548", "#9E9E9E",
			"#8BC34A", "#607D8B", "#CDDC39" };
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, and that exception
	 * becomes false.
	 */
	private boolean isAppInstalled(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean installed;
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	/**
	 * Builds radioCounts[layout - 1] buttons labelled SHARE_<layout>_<n>, with n starting at
	 * 1, each at full width and wrap-content height, then checks the first. layout must be 1 to
	 * 9 or the lookup throws ArrayIndexOutOfBoundsException. Each call replaces the previous
	 * array, so after initBoomMenu the array holds the 4 buttons for layout 3.
	 */
	private void createRadioButtons(int layout) {
		int i = radioCounts[(layout - 1)];
		this.shareRadioButtons = new RadioButton[i];
		for (int j = 0;; j++) {
			if (j >= i) {
				this.shareRadioButtons[0].setChecked(true);
				return;
			}
			this.shareRadioButtons[j] = new RadioButton(this);
			this.shareRadioButtons[j].setText("SHARE_" + layout + "_"
					+ (1 + j));
			this.shareRadioButtons[j].setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
/**
 * Position k labels the k-th icon and color, and selectedIndex k + 1 picks the matching branch in
 * shareToSelectedApp, so the three arrays must keep the same order.
 */
String shareLabels[] = {"More","WhatsApp","Twitter","FaceBook","Mail","Instagram"};
	/**
	 * Loads six icons and copies the labels. It also builds a 6-by-2 color table whose column 1 is
	 * the parsed colorHexes entry and whose column 0 is a value the menu library computes from it.
	 * All three arrays go, in matching order, to the menu builder together with this activity.
	 */
	private void setupShareMenu() {
		int i=6;
		Drawable[] drawables = new Drawable[i];
		int[] ResourceIds = { R.drawable.more,
				R.drawable.whatsapp,
				R.drawable.twitter,
				R.drawable.facebook,R.drawable.mail,R.drawable.instagram };
		for (int j = 0;; j++) {
			if (j >= i) {
				String[] texts = new String[i];
				for (int k = 0; k < i; k++)
					texts[k]=shareLabels[k];
				int[][] colors = new int[i][2];
				for (int m = 0; m < i; m++) {
					colors[m][1] = Color.parseColor(this.colorHexes[m]);
					colors[m][0] = Util.getInstance().getPressedColor(colors[m][1]);
				}
				new BoomMenuButton.Builder()
						.subButtons(drawables, colors, texts)
						.button(ButtonType.CIRCLE)
						.boom(BoomType.HORIZONTAL_THROW_2)
						.onSubButtonClick(this)
						.place(getButtonPlacement())
						.boomButtonShadow(Util.getInstance().dp2px(2.0F), Util.getInstance().dp2px(2.0F))
						.subButtonsShadow(Util.getInstance().dp2px(2.0F), Util.getInstance().dp2px(2.0F))
						.init(this.boomButton);
				return;
			}
			drawables[j] = ContextCompat.getDrawable(this, ResourceIds[j]);
		}
	}
	private void initBoomMenu() {
		this.boomButton = ((BoomMenuButton) findViewById(R.id.boom));
		createRadioButtons(6);
		setupShareMenu();
		createRadioButtons(3);
		this.boomButton.setShareLineWidth(6.0F);
	}
	private PlaceType getButtonPlacement() {
		return PlaceType.SHARE_6_6;
	}

/**
 * Sends sharedBitmap through the system chooser with the given MIME type and text; selectedIndex 1
 * uses it.
 */
public void shareWith(String type, String text) {
	Uri uri = saveBitmapToUri(this, sharedBitmap);
	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	intent.setType(type);
	intent.putExtra(Intent.EXTRA_STREAM, uri);
	intent.putExtra(Intent.EXTRA_TEXT, text);
	startActivity(Intent.createChooser(intent, "Share to"));
}

@Override
public void onClick(int index) {
	// Converts the 0-based index into the 1-based selectedIndex that shareToSelectedApp compares.
	selectedIndex = index + 1;
	shareToSelectedApp();
}
/**
 * Each block tests a single selectedIndex value, so at most one runs. Package-specific blocks call
 * isAppInstalled first and show a toast when the package is missing; blocks 6, 3 and 4 also start
 * the app's launch intent before sending the image.
 */
public void shareToSelectedApp(){
	if(selectedIndex==6){
		String packageName = "com.instagram.android";
		if(isAppInstalled(packageName))
		{
			PackageManager pm=getPackageManager();
			Intent launchIntent=pm.getLaunchIntentForPackage("com.instagram.android");
			startActivity(launchIntent);
			Bitmap icon=sharedBitmap;
			Uri bmpUri = saveBitmapToUri(this, icon);
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, bmpUri);
			share.putExtra(Intent.EXTRA_TITLE,"YOUR TEXT HERE");
			share.setPackage("com.instagram.android");
			startActivity(share);
		}
		else
		{
			System.out.println("App is not currently installed on your phone");
			Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
		}
	}
	if(selectedIndex==2){
		String packageName="com.whatsapp";
		if(isAppInstalled(packageName)){
			Bitmap icon=sharedBitmap;
			Uri bmpUri = saveBitmapToUri(this, icon);
			Intent whatsappIntent = new Intent();
			whatsappIntent.setAction(android.content.Intent.ACTION_SEND);
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Mirror Image");
			whatsappIntent.putExtra(Intent.EXTRA_STREAM,bmpUri);
			whatsappIntent.setType("image/jpeg");
			// Grants the receiving app read access to the content URI.
			whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(whatsappIntent);
		}
		else{
			Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
			System.out.println("App is not currently installed on your phone");
		}
	}
	if(selectedIndex==3){
		String packageName="com.twitter.android";
		if(isAppInstalled(packageName)){
			PackageManager pm=getPackageManager();
			Intent launchIntent=pm.getLaunchIntentForPackage("com.twitter.android");
			startActivity(launchIntent);
			System.out.println("App is already installed on your phone");
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(this,sharedBitmap));
			share.setType("image/jpeg");
			share.setPackage("com.twitter.android");
			startActivity(Intent.createChooser(share, "Share Image"));
		}
		else{
			Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
			System.out.println("App is not currently installed on your phone");
		}
	}
	if(selectedIndex==1){
		shareWith("image/*","@Mirror Image");
	}
	if(selectedIndex==4){
		String packageName="com.facebook.katana";
		if(isAppInstalled(packageName)){
			PackageManager pm=getPackageManager();
			Intent launchIntent=pm.getLaunchIntentForPackage("com.facebook.katana");
			startActivity(launchIntent);
			System.out.println("App is already installed on your phone");
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(this,sharedBitmap));
			share.setType("image/jpeg");
			share.setPackage("com.facebook.katana");
			startActivity(Intent.createChooser(share, "Share Image"));
		}
		else{
			Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
			System.out.println("App is not installed om your phone");
		}
	}
	// The stream is attached only when a URI was produced, and any Throwable, including one from
	// the MediaStore insert, becomes a toast that shows its text.
	if(selectedIndex==5){
		try {
			Uri uri = saveBitmapToUri(this, sharedBitmap);
			Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			if (uri != null) {
				emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						uri);
			}
			
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"Mirror Image");
			startActivity(Intent.createChooser(emailIntent,
					"Sending email..."));
		} catch (Throwable t) {
			Toast.makeText(getApplicationContext(),
					"Request failed try again: " + t.toString(),
					Toast.LENGTH_LONG).show();
		}
	}
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Shows sharedBitmap before the menu is built, so the field must already hold the image.
		ImageView imageView=(ImageView)findViewById(R.id.shareimage);
		imageView.setImageBitmap(sharedBitmap);
		initBoomMenu();
	}
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		    getMenuInflater().inflate(R.menu.menu_launcher_page, menu);
		    return super.onCreateOptionsMenu(menu);
		  }
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		    // Both handled items start a new activity with a fade transition and do not finish
		    // this one; super is called in every case.
		    switch (item.getItemId()) {
		      case android.R.id.home:
		    	  Intent intent = new Intent(getApplicationContext(),
							MaultiFaceChangers.class);
					startActivity(intent);
				overridePendingTransition(R.anim.fade_rm, R.anim.fade1_rm1);
		        break;
		      case R.id.fb_apps:
					Intent homeIntent = new Intent(getApplicationContext(),
							MyCreation.class);
					startActivity(homeIntent);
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
		// initBoomMenu already ran setupShareMenu in onCreate; the flag limits this second run to
		// the first focus change.
		if (!this.menuInitialized) {
			this.menuInitialized = true;
			setupShareMenu();
		}
	}
}
