/*
 * Click handler that loads the fourth animal sticker and makes it the current image.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class Mask4Listener implements android.view.View.OnClickListener {

    Mask4Listener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }
final AnimalFaceChanger changer;
    @Override
    public void onClick(View view) {
        // A new decode on every click replaces the shared static defaultBitmap. photoView and
        // currentBitmap are then set to that same bitmap, so both refer to one object.
        AnimalFaceChanger.defaultBitmap = BitmapFactory.decodeResource(changer.getResources(), R.mipmap.animal_sticker4);
        changer.photoView.setImageBitmap(AnimalFaceChanger.defaultBitmap);
        changer.currentBitmap = AnimalFaceChanger.defaultBitmap;
    }
}
