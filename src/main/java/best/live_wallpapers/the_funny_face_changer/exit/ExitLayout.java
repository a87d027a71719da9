/*
 * Builds the exit screen: six ad slots of an icon and a name each, a yes button that closes the
 * app and a no button that opens MyCreation. onCreate collects the slot views into static lists in
 * a fixed order. When a network is up, it shows the ads area and starts AdsLoadTask, which fills
 * the static app lists and then the slots. Offline, it shows only the exit question. The icon in
 * slot i gets a listener that opens entry i of appLinks.
 */
package best.live_wallpapers.the_funny_face_changer.exit;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.live_wallpapers.the_funny_face_changer.R;

import java.util.ArrayList;

public class ExitLayout extends Activity {
	
	LinearLayout adsLayout;
	ImageView yesButton, noButton , adIcon1 , adIcon2 , adIcon3 , adIcon4 , adIcon5 , adIcon6;
	TextView adName1 , adName2 , adName3 , adName4 , adName5 , adName6 , descriptionText , subtitleText;
	RelativeLayout  loadingLayout;
	/**
	 * Static, so they outlive this activity. AdsLoadTask.showAds writes into them by index, slot 0
	 * first.
	 */
	public static ArrayList<ImageView> imageViews = new ArrayList<>();
	public static ArrayList<TextView> nameViews = new ArrayList<>();
	
	public static ArrayList<String> appNames = new ArrayList<>();
	/**
	 * Parallel lists filled by AdsLoadTask, with one entry per app at the same index. The
	 * AdLinkOpener listeners read appLinks by slot number.
	 */
	public static ArrayList<String> appLinks = new ArrayList<>();
	public static ArrayList<String> appIcons = new ArrayList<>();
	/**
	 * Having no active network counts as offline, and so does a network that is neither connected
	 * nor connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.exit_layout);
	    adsLayout = (LinearLayout) findViewById(R.id.main_exit_);
	    yesButton = (ImageView) findViewById(R.id.btnyes);
	    noButton = (ImageView) findViewById(R.id.btnno);
	    adIcon1 = (ImageView) findViewById(R.id.img1);
	    adIcon2 = (ImageView) findViewById(R.id.img2);
	    adIcon3 = (ImageView) findViewById(R.id.img3);
	    adIcon4 = (ImageView) findViewById(R.id.img4);
	    adIcon5 = (ImageView) findViewById(R.id.img5);
	    adIcon6 = (ImageView) findViewById(R.id.img6);
	    adName1 = (TextView) findViewById(R.id.name1);
	    adName2 = (TextView) findViewById(R.id.name2);
	    adName3 = (TextView) findViewById(R.id.name3);
	    adName4 = (TextView) findViewById(R.id.name4);
	    adName5 = (TextView) findViewById(R.id.name5);
	    adName6 = (TextView) findViewById(R.id.name6);
	    // Cleared before refilling because the static lists survive from an earlier instance.
	    // Without this, indexes 0 to 5 would still point at that instance's views.
	    imageViews.clear();
	    nameViews.clear();
	    imageViews.add(adIcon1);
		imageViews.add(adIcon2);
		imageViews.add(adIcon3);
		imageViews.add(adIcon4);
		imageViews.add(adIcon5);
		imageViews.add(adIcon6);
		nameViews.add(adName1);
		nameViews.add(adName2);
		nameViews.add(adName3);
		nameViews.add(adName4);
		nameViews.add(adName5);
		nameViews.add(adName6);
		loadingLayout = (RelativeLayout) findViewById(R.id.tempimage);
		descriptionText = (TextView) findViewById(R.id.textdes);
		subtitleText = (TextView) findViewById(R.id.textdes1);
		// Online, the loading layout is hidden here and AdsLoadTask.showAds hides it again once
		// loading ends. Offline, it stays visible and the ads area is gone.
		if(isNetworkAvailable() == true) {
			loadingLayout.setVisibility(View.GONE);
			adsLayout.setVisibility(View.VISIBLE);
			descriptionText.setText("Our Top New Free Apps (Ads)");
			descriptionText.setVisibility(View.VISIBLE);
			subtitleText.setVisibility(View.VISIBLE);
			new AdsLoadTask(this , this).execute();
						
						} else {
							loadingLayout.setVisibility(View.VISIBLE);
							adsLayout.setVisibility(View.GONE);
							descriptionText.setText("Are You Sure To Exit");
							descriptionText.setVisibility(View.VISIBLE);
							subtitleText.setVisibility(View.INVISIBLE);
							
						}
		// Icon 1 gets AdLinkOpener0, icon 2 gets AdLinkOpener1 and so on, so each icon opens the
		// link for the name showAds puts in the same slot.
		adIcon1.setOnClickListener(new AdLinkOpener0(this));
		adIcon2.setOnClickListener(new AdLinkOpener1(this));
		adIcon3.setOnClickListener(new AdLinkOpener2(this));
		adIcon4.setOnClickListener(new AdLinkOpener3(this));
		adIcon5.setOnClickListener(new AdLinkOpener4(this));
		adIcon6.setOnClickListener(new AdLinkOpener5(this));
		yesButton.setOnClickListener(new CloseAppClickListener(this));
		noButton.setOnClickListener(new MyCreationClickListener(this));
	}
}
