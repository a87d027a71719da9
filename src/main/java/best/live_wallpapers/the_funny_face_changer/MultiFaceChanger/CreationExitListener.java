/*
 * Dialog button handler that closes the CreationDisplay activity it holds; the which argument is
 * ignored, so any button ends that screen.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.content.DialogInterface;

class CreationExitListener implements DialogInterface.OnClickListener {
    final CreationDisplay display;
    
    CreationExitListener(CreationDisplay display) {
        this.display = display;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.display.finish();
    }
}
