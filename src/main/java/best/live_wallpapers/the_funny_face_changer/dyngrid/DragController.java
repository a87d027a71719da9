package best.live_wallpapers.the_funny_face_changer.dyngrid;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the images that are dropped on the delete view. It keeps the "Funny Face Changer" folder
 * listing as it was when the screen listed it, so an item's index names the same file after other
 * files are gone.
 */
public class DragController {
    private final File[] listing;

    public DragController(Context context) {
        File[] files = new File(Environment.getExternalStorageDirectory() + File.separator + "/Funny Face Changer/").listFiles();
        listing = files == null ? new File[0] : files;
    }

    void deleteImage(int index) {
        if (index < listing.length) {
            listing[index].delete();
        }
    }
}
