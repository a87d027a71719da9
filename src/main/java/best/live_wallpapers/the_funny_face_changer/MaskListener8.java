/*
 * Editor face button. Each click decodes the zombi_f8 picture from resources into photoView,
 * replacing the image shown before.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Puts the zombi_f8 face on the photo, as Zombie18FaceListener does with its own.
 */
class MaskListener8 implements OnClickListener {
    final FaceChangerActivity_t activity;

    MaskListener8(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void onClick(View view) {
        // The static defaultBitmap is set first, so photoView and photoBitmap end up holding the
        // same new bitmap.
        FaceChangerActivity_t.defaultBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.zombi_f8);
        this.activity.photoView.setImageBitmap(FaceChangerActivity_t.defaultBitmap);
        this.activity.photoBitmap = FaceChangerActivity_t.defaultBitmap;
    }
}
