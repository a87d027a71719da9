/*
 * Emoji button of the multi-face editor. Each click decodes emoji_a18 from resources and shows it
 * in photoView, replacing the previous image.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

/**
 * Same as the other emoji listeners, but with the emoji_a18 resource.
 */
class SelectEmoji18Listener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    SelectEmoji18Listener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        // originalBitmap is static, so this choice is shared across the class, and sourceBitmap
        // gets the same decoded bitmap.
        MaultiFaceChangers.originalBitmap = BitmapFactory.decodeResource(this.changers.getResources(), R.mipmap.emoji_a18);
        this.changers.photoView.setImageBitmap(MaultiFaceChangers.originalBitmap);
        this.changers.sourceBitmap = MaultiFaceChangers.originalBitmap;
    }
}
