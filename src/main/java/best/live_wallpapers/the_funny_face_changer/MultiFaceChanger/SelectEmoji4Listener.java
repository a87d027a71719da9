/*
 * Emoji button handler for emoji_a4: decodes it on the UI thread, then shows it and stores it as
 * originalBitmap and sourceBitmap.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.graphics.BitmapFactory;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class SelectEmoji4Listener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    SelectEmoji4Listener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        MaultiFaceChangers.originalBitmap = BitmapFactory.decodeResource(this.changers.getResources(), R.mipmap.emoji_a4);
        this.changers.photoView.setImageBitmap(MaultiFaceChangers.originalBitmap);
        this.changers.sourceBitmap = MaultiFaceChangers.originalBitmap;
    }
}
