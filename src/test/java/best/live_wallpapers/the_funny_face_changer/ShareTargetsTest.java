/*
 * Covers the kinds of share target once each, on different share screens: an installed app, a
 * missing one, and mail. It also covers where the up and fb_apps menu items lead from a share
 * screen and from the gallery. Every screen reads the same green 60 by 40 bitmap from its class's
 * static field, and the shared image is read back through the registered media store provider.
 */
package best.live_wallpapers.the_funny_face_changer;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import best.live_wallpapers.the_funny_face_changer.AnimalFace.AnimalFaceChanger;
import best.live_wallpapers.the_funny_face_changer.AnimalFace.CreationDisplay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Each kind of share target, and the action bars of the share screens and galleries, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTargetsTest {
    private MediaStoreProvider mediaStore;

    /**
     * One green bitmap goes into all three static fields, so any share screen a test opens has an
     * image.
     */
    @Before
    public void savedImage() {
        mediaStore = MediaStoreProvider.register();
        Bitmap saved = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.GREEN);
        ShareActivity.sharedBitmap = saved;
        best.live_wallpapers.the_funny_face_changer.AnimalFace.ShareActivity.sharedBitmap = saved;
        best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.ShareActivity.sharedBitmap = saved;
    }

    /**
     * Builds the screen through create, start and resume, then runs whatever it posted.
     */
    private Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    @Test
    public void installedAppOpensAndGetsTheImage() throws Exception {
        // Registers the package with a launcher activity so the screen sees the app as installed.
        installApp("com.facebook.katana");
        Activity screen = open(best.live_wallpapers.the_funny_face_changer.AnimalFace.ShareActivity.class);
        shareTo(screen, "FaceBook");
        // The started activities come back newest first: the share, then the app's own start.
        Intent send = chosenSend(screen);
        // The next queued start is the app's own launch, addressed to the installed package.
        assertEquals("com.facebook.katana", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        // The send is aimed at that package, so the chooser offers only it.
        assertEquals("com.facebook.katana", send.getPackage());
        assertTrue(near(Color.GREEN, mediaStore.sharedColor(send)));
    }

    @Test
    public void missingAppSaysSo() {
        // Nothing is installed here, so the screen shows the toast and starts nothing.
        Activity screen = open(ShareActivity.class);
        shareTo(screen, "Twitter");
        assertEquals("Twitter is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void mailSendsTheImageThroughAChooser() {
        // Mail goes through a chooser, and its send carries the image stored in the media store.
        Activity screen = open(best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.ShareActivity.class);
        shareTo(screen, "Mail");
        Intent mail = chosenSend(screen);
        assertTrue(near(Color.GREEN, mediaStore.sharedColor(mail)));
    }

    @Test
    public void upGoesBackToTheEditorAndHomeItemToTheHomeScreen() {
        Activity screen = open(best.live_wallpapers.the_funny_face_changer.AnimalFace.ShareActivity.class);
        // Up, given as android.R.id.home, returns to this screen's editor. The item with id
        // fb_apps starts the home screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(AnimalFaceChanger.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.fb_apps));
        assertEquals(MyCreation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryUpGoesToTheCreationsAndHomeItemToTheHomeScreen() {
        // The gallery is given position 0 in its intent, and the same two menu items lead to the
        // creations and the home screen.
        Activity gallery = Robolectric.buildActivity(GalleryShare.class, new Intent().putExtra("position", 0)).setup().get();
        gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(CreationDisplay.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.fb_apps));
        assertEquals(MyCreation.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
