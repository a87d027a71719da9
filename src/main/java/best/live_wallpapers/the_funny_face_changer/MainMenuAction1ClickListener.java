package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * The zombie face style: choose a photo for it.
 */
class MainMenuAction1ClickListener implements View.OnClickListener {
    final MyCreation activity;

    MainMenuAction1ClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.chooseDirtyFacePhoto();
    }
}
