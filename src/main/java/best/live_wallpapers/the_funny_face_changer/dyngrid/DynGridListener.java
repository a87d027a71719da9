package best.live_wallpapers.the_funny_face_changer.dyngrid;

import android.view.View;

/**
 * Told of taps on the grid's cells and of the start and end of a drag.
 */
public interface DynGridListener {
    /** position is the cell's place in the grid, index the item's index in the folder listing. */
    void onItemClick(View view, int position, int index);

    void onDragStarted();

    void onDragEnded();
}
