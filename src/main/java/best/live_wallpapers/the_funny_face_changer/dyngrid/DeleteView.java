package best.live_wallpapers.the_funny_face_changer.dyngrid;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The place to drop a cell on to delete its image. Its drawable's level tells the state: 0 at
 * rest, 1 while a cell is dragged, 2 while the dragged cell is over it.
 */
public class DeleteView extends ImageView {
    public DeleteView(Context context, int width, int height) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /** Whether the point, in screen coordinates, lies on this view. */
    boolean contains(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + getWidth()
                && rawY >= location[1] && rawY < location[1] + getHeight();
    }
}
