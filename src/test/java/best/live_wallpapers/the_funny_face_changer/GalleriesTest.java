/*
 * Runs every test against the three swipe galleries, each opened with a "position" extra. Before
 * each test a MediaStoreProvider is registered. Tests read the colour of the shared image back
 * from it, or set it to refuse images. Tests save images through TestSupport and open a gallery.
 * They then check the pager, the page dots drawn into a bitmap and sharing. They also check the
 * dialogs for an empty or unlistable folder and for removed storage.
 */
package best.live_wallpapers.the_funny_face_changer;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The three swipe galleries of saved images. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleriesTest {
    /**
     * The colours of the saved images, in save order. colorOf maps a file back to one of them
     * through the digits in its name.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> galleries() {
        return Arrays.asList(new Object[][]{
                {GalleryShare.class}, {best.live_wallpapers.the_funny_face_changer.AnimalFace.GalleryShare.class},
                {best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.GalleryShare.class},
        });
    }

    private final Class<? extends Activity> galleryClass;
    private MediaStoreProvider mediaStore;

    public GalleriesTest(Class<? extends Activity> galleryClass) {
        this.galleryClass = galleryClass;
    }

    @Before
    public void mediaStore() {
        mediaStore = MediaStoreProvider.register();
    }

    private Activity open(int position) {
        Activity gallery = Robolectric.buildActivity(galleryClass, new Intent().putExtra("position", position)).setup().get();
        idle();
        return gallery;
    }

    /** The colour of the listed image that was saved in that colour. */
    private static int colorOf(File[] listed, int index) {
        // Strips every non-digit from the file name and uses what is left as an index. The name
        // must hold exactly the digits of an index from 0 to 2, or else parseInt or the array
        // lookup throws.
        return COLORS[Integer.parseInt(listed[index].getName().replaceAll("\\D", ""))];
    }

    @Test
    public void opensAtThePositionSwipesToTheNextAndSharesTheCurrentImage() throws Exception {
        File[] listed = saveImages(COLORS);
        Activity gallery = open(1);
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        float[] middle = centerInWindow(pager);
        drag(gallery, new float[]{middle[0] + 100, middle[1]}, new float[]{middle[0], middle[1]}, new float[]{middle[0] - 100, middle[1]});
        // Lets the pager finish settling before the current item is read.
        idleFor(1000);
        assertEquals(2, pager.getCurrentItem());
        int[] dots = dotColors(gallery);
        assertEquals(3, dots.length);
        assertEquals(dots[0], dots[1]);
        assertNotEquals(dots[0], dots[2]);

        shareTo(gallery, "More");
        assertTrue(near(colorOf(listed, 2), mediaStore.sharedColor(chosenSend(gallery))));
    }

    /** The centre colour of each page dot that stands out from the screen behind it, left to right. */
    private static int[] dotColors(Activity gallery) {
        View screen = gallery.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        View indicator = gallery.findViewById(R.id.indicator);
        float[] middle = centerInWindow(indicator);
        // The pixel at x 0 on the indicator's middle row is taken as the background.
        int y = (int) middle[1], behind = drawn.getPixel(0, y);
        List<Integer> dots = new ArrayList<>();
        for (int x = 0, start = -1; x < drawn.getWidth(); x++) {
            int pixel = drawn.getPixel(x, y);
            // A pixel stands out when its red, green and blue distances from the background add up
            // to more than 150.
            boolean standsOut = Math.abs(Color.red(pixel) - Color.red(behind)) + Math.abs(Color.green(pixel) - Color.green(behind))
                    + Math.abs(Color.blue(pixel) - Color.blue(behind)) > 150;
            if (standsOut && start < 0) {
                start = x;
            } else if (!standsOut && start >= 0) {
                // A run ends at the first pixel that blends in, and its middle pixel is sampled.
                // For example, a run over x 10 to 19 ends at x 20 and samples x 14. A run that
                // reaches the right edge is never closed and is not counted.
                dots.add(drawn.getPixel((start + x - 1) / 2, y));
                start = -1;
            }
        }
        return dots.stream().mapToInt(Integer::intValue).toArray();
    }

    @Test
    public void emptyFolderSaysNoImagesFoundAndHasNothingToShare() {
        folder();
        Activity gallery = open(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Images found", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shareTo(gallery, "More");
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void aFolderThatCannotBeListedSaysNoImagesFound() throws Exception {
        File folder = saveImages(COLORS)[0].getParentFile();
        open(0).finish();
        assertTrue(unlistable(folder));
        open(0);
        assertEquals("No Images found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aMediaStoreThatTakesNoImageStillSharesTheText() throws Exception {
        saveImages(COLORS);
        mediaStore.refuses = true;
        Activity gallery = open(0);
        shareTo(gallery, "More");
        Intent send = chosenSend(gallery);
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unmountedStorageSaysNoSdCardAndItsOkFinishes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity gallery = open(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No SDCard found", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(gallery.isFinishing());
    }
}
