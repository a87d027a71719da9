/*
 * On a tap of the yes button, sends a broadcast with the action ACTION_CLOSE to any receiver
 * registered for it, then finishes the exit screen.
 */
package best.live_wallpapers.the_funny_face_changer.exit;

import android.content.Intent;
import android.view.View;

class CloseAppClickListener implements View.OnClickListener {
	final ExitLayout activity;
	
	CloseAppClickListener(ExitLayout exitlayout) {
		activity = exitlayout;
	}
	
	@Override
	public void onClick(View view) {
		activity.sendBroadcast(new Intent("ACTION_CLOSE"));
		activity.finish();
	}
}
