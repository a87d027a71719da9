package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * The zombie face style: choose a photo for it.
 */
class DirtyFacePhotoClickListener implements View.OnClickListener {
    final MyCreation activity;

    DirtyFacePhotoClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.chooseDirtyFacePhoto();
    }
}
