/*
 * Fills ExitLayout's shared name, link and icon lists from a JSON feed off the main thread, then
 * puts the first entries into the exit screen's slots. The feed is downloaded from
 * AdsConfig.feedUrl only while AdsConfig.adsJson is null. After one successful parse the JSON is
 * cached there, and later runs rebuild the lists from that cache. doInBackground fills the lists
 * and dataArray, and onPostExecute hands over to showAds on the UI thread, which reads them.
 */
package best.live_wallpapers.the_funny_face_changer.exit;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdsLoadTask extends AsyncTask<Void, String, String>  {
	
	final 				ExitLayout owner;
	JSONObject 			cachedObject = null;
	/**
	 * Set by doInBackground and read by showAds. When it stays null, as after a failed download,
	 * no slot is filled.
	 */
	JSONArray          	dataArray;
	Context context;
	
	public AdsLoadTask(ExitLayout newOwner, Context newContext) {
		context = newContext;
		owner = newOwner;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		if (AdsConfig.adsJson != null) {
			// Clearing first keeps the three lists in step, with one entry per app at the same
			// index. It also stops a second run from appending duplicates.
			ExitLayout.appNames.clear();
			ExitLayout.appIcons.clear();
			ExitLayout.appLinks.clear();
			dataArray = AdsConfig.adsJson.optJSONArray("data");
			if (dataArray != null && dataArray.length() != 0) {
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObject = dataArray.optJSONObject(i);
					ExitLayout.appNames.add(dataObject.optString("app_name"));
					ExitLayout.appLinks.add(dataObject.optString("app_link"));
					ExitLayout.appIcons.add(dataObject.optString("app_icon"));
				}
			}
			return null;
		}
		String totalText = "";
		String lineText;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGetRequest = new HttpGet(AdsConfig.feedUrl);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGetRequest);
			InputStream inputStream = httpResponse.getEntity().getContent();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			while ((lineText = bufferedReader.readLine()) != null) {
				// Lines are joined without separators, which is enough for JSON because line
				// breaks between its tokens are only whitespace.
				totalText += lineText;
			}
			// Cached before the lists are rebuilt, so the next run takes the branch above and
			// skips the network.
			AdsConfig.adsJson = new JSONObject(totalText);
			ExitLayout.appNames.clear();
			ExitLayout.appIcons.clear();
			ExitLayout.appLinks.clear();
			dataArray = AdsConfig.adsJson.optJSONArray("data");
			if (dataArray != null && dataArray.length() != 0) {
				for (int y = 0; y < dataArray.length(); y++) {
					JSONObject dataObject = dataArray.optJSONObject(y);
					ExitLayout.appNames.add(dataObject.optString("app_name"));
					ExitLayout.appLinks.add(dataObject.optString("app_link"));
					ExitLayout.appIcons.add(dataObject.optString("app_icon"));
				}
			}
			return null;
		}
		catch (Exception downloadException) {
			downloadException.printStackTrace();
		}
		finally {
			// Closes the response's stream and the connection with it.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
	
	protected void showAds(String adText) {
		try {
			owner.loadingLayout.setVisibility(View.GONE);
			if (dataArray != null && dataArray.length() != 0) {
				// Six places at the most: apps past the sixth are not shown.
				for (int r = 0; r < Math.min(ExitLayout.appLinks.size(), ExitLayout.nameViews.size()); r++) {
					ExitLayout.nameViews.get(r).setText(ExitLayout.appNames.get(r));
					Picasso.with(owner.getApplicationContext()).load(ExitLayout.appIcons.get(r)).memoryPolicy(MemoryPolicy.NO_CACHE).into(ExitLayout.imageViews.get(r));
				}
			}
		}
		catch (Exception imageLoadingError) {
			// If any exception is thrown while filling the slots, the loading layout is shown
			// again rather than left hidden.
			owner.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onPostExecute(String executionResult) {
		showAds(executionResult);
	}
}
