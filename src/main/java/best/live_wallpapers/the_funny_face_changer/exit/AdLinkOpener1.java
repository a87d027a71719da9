/*
 * Opens the link at index 1 of ExitLayout.appLinks with a view intent when the second ad icon is
 * tapped. A tap before that entry has loaded does nothing.
 */
package best.live_wallpapers.the_funny_face_changer.exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdLinkOpener1 implements View.OnClickListener {
	final ExitLayout activity;
	
	AdLinkOpener1(ExitLayout exitlayout) {
		activity = exitlayout;
	}
	
	@Override
	public void onClick(View view) {
		if (ExitLayout.appLinks.size() > 1)
			activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ExitLayout.appLinks.get(1))));
	}
}
