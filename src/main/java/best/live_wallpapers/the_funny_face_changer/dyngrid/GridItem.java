package best.live_wallpapers.the_funny_face_changer.dyngrid;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One cell of the grid: its image, shown at the given size with padding and a background, and the
 * image's index in the folder listing. The cell's view is made by the adapter when none is given.
 */
public class GridItem {
    View view;
    final int width;
    final int height;
    final int padding;
    final int backgroundResId;
    final Bitmap bitmap;
    final int index;

    public GridItem(View view, double width, double height, int padding, int backgroundResId, Bitmap bitmap, int index) {
        this.view = view;
        this.width = (int) width;
        this.height = (int) height;
        this.padding = padding;
        this.backgroundResId = backgroundResId;
        this.bitmap = bitmap;
        this.index = index;
    }
}
