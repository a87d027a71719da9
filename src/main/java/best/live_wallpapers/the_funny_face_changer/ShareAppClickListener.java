/*
 * Click handler on the creations screen that passes the click straight to MyCreation.shareApp()
 * and keeps no state of its own.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * Shares the app, through the screen's shareApp().
 */
class ShareAppClickListener implements View.OnClickListener {
    final MyCreation activity;

    ShareAppClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp();
    }
}
