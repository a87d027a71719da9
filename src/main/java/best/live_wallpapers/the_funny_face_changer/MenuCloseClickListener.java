package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * Shares the app, through the screen's shareApp().
 */
class MenuCloseClickListener implements View.OnClickListener {
    final MyCreation activity;

    MenuCloseClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp();
    }
}
