/*
 * Opens the link at index 3 of ExitLayout.appLinks with a view intent when the fourth ad icon is
 * tapped. A tap before that entry has loaded does nothing.
 */
package best.live_wallpapers.the_funny_face_changer.exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdLinkOpener3 implements View.OnClickListener {
	final ExitLayout activity;
	
	AdLinkOpener3(ExitLayout exitlayout) {
		activity = exitlayout;
	}
	
	@Override
	public void onClick(View view) {
		if (ExitLayout.appLinks.size() > 3)
			activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ExitLayout.appLinks.get(3))));
	}
}
