package best.live_wallpapers.the_funny_face_changer.exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdLinkOpener0 implements View.OnClickListener {
	
	final ExitLayout activity;
	
	AdLinkOpener0(ExitLayout exitlayout) {
		activity = exitlayout;
	}
	
	@Override
	public void onClick(View view) {
		// No link yet for this icon while the list loads, or when fewer apps came back.
		if (ExitLayout.appLinks.size() > 0)
			activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ExitLayout.appLinks.get(0))));
	}
}
