/*
 * Runs every test against both creation-grid screens, which come in as parameters. Each test fills
 * the save folder through the TestSupport helpers, opens a fresh screen and checks what it shows.
 * The checks cover the empty-state view, the grid cells, tap handling, dragging to the delete
 * strip and navigation. After changing files, the tests open a new screen and do not reuse an open
 * one.
 */
package best.live_wallpapers.the_funny_face_changer;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import best.live_wallpapers.the_funny_face_changer.dyngrid.DeleteView;
import best.live_wallpapers.the_funny_face_changer.dyngrid.DynGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** The two "my creations" grids of saved images. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CreationDisplaysTest {
    /**
     * Each row becomes one run of every test, and the name pattern puts the screen class into the
     * test name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {best.live_wallpapers.the_funny_face_changer.AnimalFace.CreationDisplay.class},
                {best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.CreationDisplay.class},
        });
    }

    private final Class<? extends Activity> screenClass;

    public CreationDisplaysTest(Class<? extends Activity> screenClass) {
        this.screenClass = screenClass;
    }

    private Activity open() {
        // Builds the activity through its full start-up, then calls idle() before any assertion
        // looks at the screen.
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        idle();
        return screen;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The predicate type::isInstance picks a view of the wanted class, and Class.cast hands it
        // back typed.
        return type.cast(TestSupport.find(root, type::isInstance));
    }

    private static Set<String> names(File folder) {
        // A set of names, so comparisons ignore listing order. If folder.list() returns null,
        // Arrays.asList throws here.
        return new HashSet<>(Arrays.asList(folder.list()));
    }

    @Test
    public void showsOneCellPerImageOrNoImageWhenEmpty() throws Exception {
        folder();
        Activity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_image).getVisibility());

        saveImages(Color.RED, Color.GREEN, Color.BLUE);
        Activity screen = open();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.no_image).getVisibility());
        DynGridView grid = find(screen.findViewById(R.id.main_layout), DynGridView.class);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void aFolderThatCannotBeListedShowsNoImage() throws Exception {
        File folder = saveImages(Color.RED)[0].getParentFile();
        open().finish();
        assertTrue(unlistable(folder));
        assertEquals(View.VISIBLE, open().findViewById(R.id.no_image).getVisibility());
    }

    /** A cell is 1/2.5 of its image's size and holds the image at half size; a file that is no image keeps its place. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cellsHoldHalfSizeImagesAndAFileThatIsNoImageKeepsItsPlace() throws Exception {
        saveImages(Color.RED, Color.GREEN);
        // A file that is no image, in the same folder. It still gets a cell, but that cell's
        // drawable holds no bitmap, so the loop below counts only the two real images.
        assertTrue(new File(folder(), "notes.txt").createNewFile());
        Activity screen = open();
        DynGridView grid = find(screen.findViewById(R.id.main_layout), DynGridView.class);
        assertEquals(3, grid.getChildCount());
        int images = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
            if (shown != null) {
                images++;
                // With the ratios in the comment above, these numbers fit a 40 by 30 image: 40 / 2
                // = 20 for the shown width, and 30 / 2.5 = 12 for the cell height.
                assertEquals(20, shown.getWidth());
                assertEquals(12, cell.getLayoutParams().height);
            }
        }
        assertEquals(2, images);
    }

    @Test
    public void tapOpensTheGalleryAtThatImageOnceStorageIsGranted() throws Exception {
        saveImages(Color.RED, Color.GREEN);
        Activity screen = open();
        DynGridView grid = find(screen.findViewById(R.id.main_layout), DynGridView.class);
        ShadowActivity shadow = shadowOf(screen);

        // Clicks the second cell through the adapter-view API, so position 1 must reach the
        // gallery as its "position" extra.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        screen.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry.. Images cannot be retrieved"));
        screen.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent afterGrant = shadow.getNextStartedActivity();
        assertTrue(afterGrant.getComponent().getClassName().endsWith("GalleryShare"));
        assertEquals(1, afterGrant.getIntExtra("position", -1));

        grantStorage();
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        Intent tapped = shadow.getNextStartedActivity();
        assertTrue(tapped.getComponent().getClassName().endsWith("GalleryShare"));
        assertEquals(1, tapped.getIntExtra("position", -1));
    }

    @Test
    public void dragOntoTheStripDeletesThatImageOnly() throws Exception {
        File[] listed = saveImages(Color.RED, Color.GREEN, Color.BLUE);
        File folder = listed[0].getParentFile();
        Activity screen = open();
        DynGridView grid = find(screen.findViewById(R.id.main_layout), DynGridView.class);
        // The strip is searched from the decor view, which covers the whole window, rather than
        // from main_layout.
        float[] strip = centerInWindow(find(screen.getWindow().getDecorView(), DeleteView.class));

        // Let go over another cell: nothing is deleted.
        drag(screen, centerInWindow(grid.getChildAt(1)), centerInWindow(grid.getChildAt(0)));
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, folder.list().length);

        drag(screen, centerInWindow(grid.getChildAt(1)), strip);
        assertEquals(2, grid.getAdapter().getCount());
        Set<String> left = names(folder);
        assertEquals(new HashSet<>(Arrays.asList(listed[0].getName(), listed[2].getName())), left);

        Activity again = open();
        assertEquals(2, find(again.findViewById(R.id.main_layout), DynGridView.class).getAdapter().getCount());
    }

    @Test
    public void backAndUpGoHomeAndUnmountedStorageClosesTheScreen() {
        folder();
        Activity screen = open();
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MyCreation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onBackPressed();
        assertEquals(MyCreation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Changes the state that Environment.getExternalStorageState reports to screens opened
        // after this call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity unmounted = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No SDCard found", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(unmounted.isFinishing());
    }
}
