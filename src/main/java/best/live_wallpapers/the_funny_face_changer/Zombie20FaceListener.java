/*
 * Click listener that switches the FaceChangerActivity_t it holds to the zombi_f20 face.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;

class Zombie20FaceListener implements OnClickListener {
    final FaceChangerActivity_t activity;

    Zombie20FaceListener(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void onClick(View view) {
        // A new bitmap per click replaces the static defaultBitmap; photoView displays it and
        // photoBitmap refers to the same object, so later edits use this face.
        FaceChangerActivity_t.defaultBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.zombi_f20);
        this.activity.photoView.setImageBitmap(FaceChangerActivity_t.defaultBitmap);
        this.activity.photoBitmap = FaceChangerActivity_t.defaultBitmap;
    }
}
