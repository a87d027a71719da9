/*
 * Runs the same two tests against each of the three share screen classes. Before each test, it
 * registers a media store provider and puts a 60 by 40 red bitmap into the class's static
 * sharedBitmap, then builds the screen and checks what it shows and what its share menu sends.
 */
package best.live_wallpapers.the_funny_face_changer;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collection;

/** The three share screens: each opens with the saved image and shares it through its round menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreensTest {
    /**
     * The name pattern puts each screen class into its test names.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {ShareActivity.class}, {best.live_wallpapers.the_funny_face_changer.AnimalFace.ShareActivity.class},
                {best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.ShareActivity.class},
        });
    }

    private final Class<? extends Activity> screenClass;
    private MediaStoreProvider mediaStore;
    private Activity screen;

    public ShareScreensTest(Class<? extends Activity> screenClass) {
        this.screenClass = screenClass;
    }

    @Before
    public void openWithSavedImage() throws Exception {
        // Registered before the screen is built, so any image the share inserts lands in this
        // provider.
        mediaStore = MediaStoreProvider.register();
        Bitmap saved = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.RED);
        // Set through reflection because the three classes share no type for this field. A null
        // target sets the static field, and this must happen before buildActivity so that onCreate
        // finds the bitmap.
        screenClass.getField("sharedBitmap").set(null, saved);
        screen = Robolectric.buildActivity(screenClass).setup().get();
        idle();
    }

    @Test
    public void opensWithTheImageAndMoreSendsItThroughAChooser() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.shareimage)).getDrawable()).getBitmap();
        // Exact equality holds here because the shown bitmap is never encoded.
        assertEquals(Color.RED, centerPixel(shown));
        assertTrue((((AppCompatActivity) screen).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shareTo(screen, "More");
        Intent send = chosenSend(screen);
        // Only near() is checked for the shared image because it passes through a file in the
        // media store.
        assertTrue(near(Color.RED, mediaStore.sharedColor(send)));
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aMediaStoreThatTakesNoImageStillSharesTheText() {
        // With refuses set, insert returns null, so the send carries no stream but still carries
        // its text.
        mediaStore.refuses = true;
        shareTo(screen, "More");
        Intent send = chosenSend(screen);
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
