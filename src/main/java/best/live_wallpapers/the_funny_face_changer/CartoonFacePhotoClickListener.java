package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * The emoji face style: choose a photo for it.
 */
class CartoonFacePhotoClickListener implements View.OnClickListener {
    final MyCreation activity;

    CartoonFacePhotoClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.chooseCartoonFacePhoto();
    }
}
