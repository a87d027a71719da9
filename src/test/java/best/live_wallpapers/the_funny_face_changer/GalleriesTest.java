package best.live_wallpapers.the_funny_face_changer;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

/** The three swipe galleries of saved images. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleriesTest {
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
        idleFor(1000);
        assertEquals(2, pager.getCurrentItem());

        shareTo(gallery, "More");
        assertTrue(near(colorOf(listed, 2), mediaStore.sharedColor(chosenSend(gallery))));
    }

    @Test
    public void emptyFolderSaysNoImagesFound() {
        folder();
        open(0);
        assertEquals("No Images found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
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
