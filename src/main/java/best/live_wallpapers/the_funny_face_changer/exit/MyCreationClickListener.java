/*
 * On a tap of the exit screen's no button, opens MyCreation with a fade transition and closes the
 * exit screen.
 */
package best.live_wallpapers.the_funny_face_changer.exit;

import android.content.Intent;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.MyCreation;
import best.live_wallpapers.the_funny_face_changer.R;

class MyCreationClickListener implements View.OnClickListener {
	final ExitLayout activity;
	
	MyCreationClickListener(ExitLayout exitlayout) {
		activity = exitlayout;
	}
	
	@Override
	public void onClick(View view) {
		Intent creationActivity = new Intent(activity.getApplicationContext(), MyCreation.class);
		activity.startActivity(creationActivity);
		// Called right after startActivity so the fade animations apply to this switch.
		activity.overridePendingTransition(R.anim.fade, R.anim.fade1);
		activity.finish();
	}
}
