/*
 * Dialog button handler that finishes the CreationDisplay activity, whichever button was pressed.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.content.DialogInterface;

class CreationFinishClickListener implements android.content.DialogInterface.OnClickListener {
    final CreationDisplay display;

    CreationFinishClickListener(CreationDisplay creationdisplay) {
        super();
        display = creationdisplay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        display.finish();
    }
}
