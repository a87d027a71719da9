/*
 * Click handler that loads the third animal sticker and makes it the current image.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class Mask3Listener implements android.view.View.OnClickListener {
    final AnimalFaceChanger changer;

    Mask3Listener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }

    @Override
    public void onClick(View view) {
        // Decodes the resource again on each click into the static defaultBitmap, which the other
        // mask listeners also overwrite. It then shows that bitmap and stores it as currentBitmap.
        AnimalFaceChanger.defaultBitmap = BitmapFactory.decodeResource(changer.getResources(), R.mipmap.animal_sticker3);
        changer.photoView.setImageBitmap(AnimalFaceChanger.defaultBitmap);
        changer.currentBitmap = AnimalFaceChanger.defaultBitmap;
    }
}
