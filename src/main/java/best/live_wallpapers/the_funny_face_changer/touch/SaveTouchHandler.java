/*
 * Moves a view by the finger's travel. Each move event adds the change in raw screen position
 * since the previous event to the view's translation, and every event records the new position.
 */
package best.live_wallpapers.the_funny_face_changer.touch;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Takes the touches of a view inside the editor's save layout: a drag moves that view.
 */
public class SaveTouchHandler implements View.OnTouchListener {
    /**
     * Raw screen position of the previous event. Raw coordinates stay fixed while the view itself
     * is translated, unlike the view-relative ones.
     */
    private float lastX;
    private float lastY;

    public SaveTouchHandler(Activity activity, RelativeLayout saveLayout) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
        }
        // Recorded on every action, so a down event sets the start point and the first move adds
        // no jump.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
