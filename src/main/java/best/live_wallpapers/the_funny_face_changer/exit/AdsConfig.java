package best.live_wallpapers.the_funny_face_changer.exit;

import org.json.JSONObject;

public class AdsConfig {
	/**
	 * Where the promoted apps' feed is fetched; the system property "ads.feed.url" points it
	 * elsewhere, such as at the stand-in feed on this machine.
	 */
	public static String feedUrl = System.getProperty("ads.feed.url", "http://promo.example/ads/list.txt");
	public static JSONObject adsJson;
}
