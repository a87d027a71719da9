/*
 * Click handler that loads the second animal sticker and makes it the current image.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class Mask2Listener implements android.view.View.OnClickListener {

    Mask2Listener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }
final AnimalFaceChanger changer;
    @Override
    public void onClick(View view) {
        // Each click decodes the resource again and overwrites the static defaultBitmap, shared
        // with the other mask listeners. The display and currentBitmap then refer to that same
        // object.
        AnimalFaceChanger.defaultBitmap = BitmapFactory.decodeResource(changer.getResources(), R.mipmap.animal_sticker2);
        changer.photoView.setImageBitmap(AnimalFaceChanger.defaultBitmap);
        changer.currentBitmap = AnimalFaceChanger.defaultBitmap;
    }
}
