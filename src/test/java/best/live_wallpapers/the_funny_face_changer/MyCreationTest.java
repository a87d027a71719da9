/*
 * Drives the launcher screen through Robolectric with native drawing. Each test grants or
 * withholds storage permission, launches whatever activity the package manager names as launcher,
 * clicks views by id, drains the main looper, and then checks visibilities, dialogs, started
 * intents and permission requests recorded on the activity's shadow. Background tasks run inline
 * before every test, so one idle() after a click leaves their results in place. Each
 * getNextStartedActivity or getNextStartedActivityForResult call consumes one queued start, so the
 * order of these reads in a test matters.
 */
package best.live_wallpapers.the_funny_face_changer;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import best.live_wallpapers.the_funny_face_changer.AnimalFace.AnimalFaceChanger;
import best.live_wallpapers.the_funny_face_changer.AnimalFace.CreationDisplay;
import best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.MaultiFaceChangers;
import best.live_wallpapers.the_funny_face_changer.exit.ExitLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The home screen, started as the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {
    /**
     * Runs before each test so that AsyncTask work the screens start runs on the calling thread
     * instead of waiting on an executor the looper never drives.
     */
    @Before
    public void tasksRunAtOnce() {
        runTasksAtOnce();
    }

    /**
     * Asks the package manager for the launch intent rather than naming a class, so the manifest
     * decides which activity starts. setup() carries it through create, start and resume, and
     * idle() then runs whatever those posted.
     */
    private static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cast is unchecked because Class.forName returns Class<?>; the manifest's launcher is
        // taken to be an Activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        return home;
    }

    /**
     * Drains the looper after the click so that work the click posted has run before the caller
     * asserts.
     */
    private static void click(Activity home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void launcherStartsHomeScreen() throws Exception {
        // Storage is granted first so that launch does not stop at a permission request or
        // rationale dialog, which the missing-storage test checks on its own.
        grantStorage();
        Activity home = launch();
        assertEquals(MyCreation.class, home.getClass());
        View screen = home.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size so that real pixels can be
        // compared, not just view state.
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        float[] start = centerInWindow(home.findViewById(R.id.start));
        // Compares the left edge of the middle row, at (0, height / 2), with the centre of the
        // start button; a difference shows the button is drawn over the background.
        assertNotEquals(drawn.getPixel(0, drawn.getHeight() / 2), drawn.getPixel((int) start[0], (int) start[1]));
    }

    /**
     * Start hides the main categories and shows the face styles, and the back button swaps them
     * again.
     */
    @Test
    public void startShowsTheFaceStylesAndBackReturns() throws Exception {
        grantStorage();
        Activity home = launch();
        click(home, R.id.start);
        assertEquals(View.GONE, home.findViewById(R.id.main_categoerys).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.styles_categoerys).getVisibility());
        click(home, R.id.main_Back);
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_categoerys).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.styles_categoerys).getVisibility());
    }

    /**
     * The first face tapped opens the guide. Ticking dontshow and pressing OK closes it and starts
     * an ACTION_PICK for a result with request code 1.
     */
    @Test
    public void guideShowsOnceThenEachFaceGoesStraightToThePicker() throws Exception {
        grantStorage();
        Activity home = launch();
        click(home, R.id.start);
        click(home, R.id.dirty_face);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        ((CheckBox) guide.findViewById(R.id.dontshow)).setChecked(true);
        guide.findViewById(R.id.checkBox_Ok).performClick();
        assertFalse(guide.isShowing());
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(1, picker.requestCode);

        // After the guide is dismissed, no new dialog appears, because the latest dialog stays the
        // same object. Each face's picker uses its position plus one as the request code: dirty 1,
        // animal 2, cartoon 3.
        int[] faces = {R.id.dirty_face, R.id.animal_face, R.id.cartten_face};
        for (int i = 0; i < faces.length; i++) {
            click(home, faces[i]);
            assertSame(guide, ShadowDialog.getLatestDialog());
            assertEquals(i + 1, shadow.getNextStartedActivityForResult().requestCode);
        }
    }

    @Test
    public void pickedPhotoOpensTheMatchingEditor() throws Exception {
        grantStorage();
        MediaStoreProvider mediaStore = MediaStoreProvider.register();
        // The photo is an 80 by 60 magenta JPEG written to the saved-images folder on mounted
        // storage.
        File photo = new File(folder(), "photo.jpg");
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The "rotate" flag in MyPreference is committed synchronously so it is in place before
        // the screen launches and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", 0).edit().putBoolean("rotate", false).commit();
        Activity home = launch();
        ShadowActivity shadow = shadowOf(home);
        int[] faces = {R.id.dirty_face, R.id.animal_face, R.id.cartten_face};
        Class<?>[] editors = {FaceChangerActivity_t.class, AnimalFaceChanger.class, MaultiFaceChangers.class};
        for (int i = 0; i < faces.length; i++) {
            // selectedBitmap is static, so it is cleared on each pass; otherwise the previous
            // face's bitmap would satisfy the checks below.
            MyCreation.selectedBitmap = null;
            click(home, faces[i]);
            // Answers the pending picker with a fresh media store Uri for the same file. The
            // provider hands out ids 0, 1 and 2 on the three passes.
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(mediaStore.add(photo)));
            assertEquals(editors[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // A width of 80 shows that the editor received the picked photo at its full size.
            assertEquals(80, MyCreation.selectedBitmap.getWidth());
            // near() is used because the JPEG shifts each channel by a few levels.
            assertTrue(near(Color.MAGENTA, centerPixel(MyCreation.selectedBitmap)));
        }
    }

    @Test
    public void missingStorageAsksOrExplainsWithTwoButtons() throws Exception {
        // With no permission granted, launch asks for storage with request code 0.
        Activity home = launch();
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);

        // With a rationale due, launch shows an explanation instead. "Not now" closes it, shows a
        // toast and requests no permission.
        askRationale();
        Activity explained = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.notnow).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(explained).getLastRequestedPermission());

        // On the next launch, "continue" requests both storage permissions in one call.
        Activity again = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.continue1).performClick();
        assertEquals(2, shadowOf(again).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void creationsShareAppAndBackKey() throws Exception {
        grantStorage();
        Activity home = launch();
        ShadowActivity shadow = shadowOf(home);
        click(home, R.id.creation);
        // The creations button opens the gallery of saved images.
        assertEquals(CreationDisplay.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Rate and share both start a chooser that wraps a text intent carrying the same message.
        for (int button : new int[]{R.id.rate_app1, R.id.share_app1}) {
            click(home, button);
            Intent chooser = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Put a zombie, animal or emoji face on your photos: try Funny Face Changer.", text.getStringExtra(Intent.EXTRA_TEXT));
        }

        // Back on the home screen starts the exit screen and finishes the home screen.
        home.onBackPressed();
        assertEquals(ExitLayout.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
