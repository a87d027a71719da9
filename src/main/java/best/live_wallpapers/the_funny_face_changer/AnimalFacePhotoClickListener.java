package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * The animal face style: choose a photo for it.
 */
class AnimalFacePhotoClickListener implements View.OnClickListener {
    final MyCreation activity;

    AnimalFacePhotoClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.chooseAnimalFacePhoto();
    }
}
