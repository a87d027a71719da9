/*
 * Click handler that loads the first animal sticker and makes it the current image.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class Mask1Listener implements android.view.View.OnClickListener {
    final AnimalFaceChanger changer;

    Mask1Listener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }

    @Override
    public void onClick(View view) {
        // Decodes the resource again on every click and stores it in the static defaultBitmap,
        // which all four mask listeners share. photoView and currentBitmap are then pointed at
        // that same bitmap.
        AnimalFaceChanger.defaultBitmap = BitmapFactory.decodeResource(changer.getResources(), R.mipmap.animal_sticker1);
        changer.photoView.setImageBitmap(AnimalFaceChanger.defaultBitmap);
        changer.currentBitmap = AnimalFaceChanger.defaultBitmap;
    }
}
