/*
 * Click handler that decodes the animal_sticker13 mipmap, shows it in photoView and stores it both
 * in the static defaultBitmap shared through AnimalFaceChanger and in that activity's
 * currentBitmap.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class Sticker13Listener implements View.OnClickListener {
    final AnimalFaceChanger activity;

    Sticker13Listener(AnimalFaceChanger animalFaceChanger) {
        activity = animalFaceChanger;
    }

    @Override
    public void onClick(View view) {
        AnimalFaceChanger.defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.animal_sticker13);
        activity.photoView.setImageBitmap(AnimalFaceChanger.defaultBitmap);
        // After this line both fields refer to the same decoded Bitmap object.
        activity.currentBitmap = AnimalFaceChanger.defaultBitmap;
    }
}
