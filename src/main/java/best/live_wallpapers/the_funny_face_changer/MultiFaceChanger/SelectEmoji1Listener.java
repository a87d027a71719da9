/*
 * Click handler that loads emoji_a1 from resources and makes it the current image, both on screen
 * in photoView and in sourceBitmap, replacing whatever face was chosen before.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class SelectEmoji1Listener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    SelectEmoji1Listener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        // originalBitmap is static, so the choice is visible to other code and outlives this
        // activity.
        MaultiFaceChangers.originalBitmap = BitmapFactory.decodeResource(this.changers.getResources(), R.mipmap.emoji_a1);
        this.changers.photoView.setImageBitmap(MaultiFaceChangers.originalBitmap);
        // sourceBitmap gets the same object, not a copy, so both fields change together on the
        // next choice.
        this.changers.sourceBitmap = MaultiFaceChangers.originalBitmap;
    }
}
