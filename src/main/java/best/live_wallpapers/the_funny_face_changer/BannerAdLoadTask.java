package best.live_wallpapers.the_funny_face_changer;

import android.content.Context;
import android.os.AsyncTask;

import best.live_wallpapers.the_funny_face_changer.exit.AdsConfig;

import com.squareup.picasso.Picasso;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Loads the promoted apps' feed, from AdsConfig's cache or else from AdsConfig.feedUrl (and caches
 * it), and shows the first app in the home banner: its icon, its name and a line that it is an ad.
 * A feed that cannot be had leaves the banner as it is.
 */
class BannerAdLoadTask extends AsyncTask<Void, Void, JSONObject> {
    final MyCreation activity;
    final Context context;

    BannerAdLoadTask(MyCreation myCreation, Context context) {
        this.activity = myCreation;
        this.context = context;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            if (AdsConfig.adsJson == null) {
                String feed = EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(AdsConfig.feedUrl)).getEntity());
                AdsConfig.adsJson = new JSONObject(feed);
            }
            return AdsConfig.adsJson;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject feed) {
        activity.jsonData = feed;
        JSONObject app = feed == null || feed.optJSONArray("data") == null ? null : feed.optJSONArray("data").optJSONObject(0);
        if (app != null) {
            activity.bannerText1.setText(app.optString("app_name"));
            activity.bannerText2.setText("Free App (Ad)");
            Picasso.with(context).load(app.optString("app_icon")).into(activity.bannerImage);
        }
    }
}
