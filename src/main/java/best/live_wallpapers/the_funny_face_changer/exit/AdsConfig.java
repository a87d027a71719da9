package best.live_wallpapers.the_funny_face_changer.exit;

import org.json.JSONObject;

public class AdsConfig {
	public static JSONObject adsJson;
}
