/*
 * Runs every test against the three face editors. Each row gives the editor class, the name prefix
 * of its face images, whether it asks before saving, and the share screen it opens. Before each
 * test a 200 by 150 blue photo is placed in MyCreation.selectedBitmap, and the editor is built and
 * idled. Tests drive the editor with clicks, drags and hand-built two-finger events. They then
 * check the face view's bitmap, matrix and alpha, plus dialogs, toasts, permission requests and
 * the files in the save folder.
 */
package best.live_wallpapers.the_funny_face_changer;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import best.live_wallpapers.the_funny_face_changer.AnimalFace.AnimalFaceChanger;
import best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.MaultiFaceChangers;
import best.live_wallpapers.the_funny_face_changer.seekbar.DiscreteSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

/** The jobs of the three face editors, each started as the home screen starts it, with a photo. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    /**
     * The exact toast text expected when storage is refused, whether by a denied request or by
     * declining the rationale dialog.
     */
    private static final String SAVE_REFUSED = "Cannot Save photos on to your device, To use this option allow the storage permission in app settings";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> editors() {
        // The boolean is true for the editors that show a yes/no dialog after next, and the save
        // tests answer that dialog.
        return Arrays.asList(new Object[][]{
                {FaceChangerActivity_t.class, "zombi_f", false, ShareActivity.class},
                {AnimalFaceChanger.class, "animal_sticker", true, best.live_wallpapers.the_funny_face_changer.AnimalFace.ShareActivity.class},
                {MaultiFaceChangers.class, "emoji_a", true, best.live_wallpapers.the_funny_face_changer.MultiFaceChanger.ShareActivity.class},
        });
    }

    private final Class<? extends Activity> editorClass;
    private final String faces;
    private final boolean confirmsSave;
    private final Class<? extends Activity> shareScreen;
    private Activity editor;

    public EditorsTest(Class<? extends Activity> editorClass, String faces, boolean confirmsSave, Class<? extends Activity> shareScreen) {
        this.editorClass = editorClass;
        this.faces = faces;
        this.confirmsSave = confirmsSave;
        this.shareScreen = shareScreen;
    }

    @Before
    public void startEditor() {
        runTasksAtOnce();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Set before the activity is built, since eachThumbnailShowsItsFace expects user_photo to
        // show this same object right after setup.
        MyCreation.selectedBitmap = photo;
        editor = Robolectric.buildActivity(editorClass).setup().get();
        idle();
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    private Bitmap shownFace() {
        return ((BitmapDrawable) ((ImageView) view(R.id.photo_view)).getDrawable()).getBitmap();
    }

    private int faceColor(int number) {
        // Builds the mipmap name from the prefix and the number, so "zombi_f" and 3 give zombi_f3.
        // It returns the centre pixel of the decoded image, and getIdentifier gives 0 when no such
        // resource exists.
        int id = editor.getResources().getIdentifier(faces + number, "mipmap", editor.getPackageName());
        return centerPixel(BitmapFactory.decodeResource(editor.getResources(), id));
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Drags the bar's thumb to its left end, through the middle of the bar. */
    private void dragToLeftEnd(int barId) {
        View bar = view(barId);
        float[] middle = centerInWindow(bar);
        // The quarter-width step gives the bar a move event inside it. The end point lies a full
        // bar width left of the centre, half a width past the left end, so the thumb reaches 0
        // wherever it started.
        drag(editor, middle, new float[]{middle[0] - bar.getWidth() / 4f, middle[1]}, new float[]{middle[0] - bar.getWidth(), middle[1]});
    }

    @Test
    public void eachThumbnailShowsItsFace() {
        assertSame(MyCreation.selectedBitmap, ((BitmapDrawable) ((ImageView) view(R.id.user_photo)).getDrawable()).getBitmap());
        click(R.id.mask3);
        assertEquals(faceColor(3), centerPixel(shownFace()));
        click(R.id.mask21);
        assertEquals(faceColor(21), centerPixel(shownFace()));
        assertNotEquals(faceColor(3), faceColor(21));
    }

    @Test
    public void oneFingerMovesTheFaceAndTwoResizeIt() {
        ImageView face = (ImageView) view(R.id.photo_view);
        float[] at = centerInWindow(face);
        float[] before = new float[9];
        face.getImageMatrix().getValues(before);

        // The halfway point gives the face a move event before the end. All points are in window
        // coordinates.
        drag(editor, at, new float[]{at[0] + 15, at[1] + 10}, new float[]{at[0] + 30, at[1] + 20});
        float[] moved = new float[9];
        face.getImageMatrix().getValues(moved);
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.5f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.5f);

        pinch(face, at, 20, 60);
        float[] grown = new float[9];
        face.getImageMatrix().getValues(grown);
        assertEquals(3f * moved[Matrix.MSCALE_X], grown[Matrix.MSCALE_X], 0.05f);
    }

    /** Two fingers, from span apart to toSpan apart, across the given point. */
    private void pinch(View view, float[] at, float span, float toSpan) {
        View window = editor.getWindow().getDecorView();
        // All five events share one down time, as parts of one gesture do.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_DOWN, 1, at, span));
        // The pointer index shifted into the action marks index 1, the second finger, as the one
        // going down, and the pointer count is 2 from here on.
        window.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, at, span));
        window.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 2, at, toSpan));
        window.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, at, toSpan));
        // With the second finger already lifted, the final UP carries only one pointer.
        window.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_UP, 1, at, toSpan));
        idle();
    }

    private static MotionEvent twoFingers(long down, int action, int count, float[] at, float span) {
        // Puts finger 0 half a span left of the point and finger 1 half a span right, on the same
        // row. For example, at x 100 with a span of 20 the fingers sit at 90 and 110.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = at[1];
        }
        // The trailing arguments set metaState 0, buttonState 0, x and y precision 1, and
        // deviceId, edgeFlags, source and flags all 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void opacityTabAndBarSetTheFacesOpacity() {
        click(R.id.opacity);
        assertEquals(View.VISIBLE, view(R.id.seekBar_opcity).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.masks_linear).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.seekBar_saturation).getVisibility());

        dragToLeftEnd(R.id.seekBar_opcity);
        assertEquals(0, ((DiscreteSeekBar) view(R.id.seekBar_opcity)).getProgress());
        assertEquals(0, ((ImageView) view(R.id.photo_view)).getImageAlpha());
    }

    @Test
    public void saturationTabAndBarRecolourTheFaceAndFacesTabBringsTheStripBack() {
        click(R.id.mask3);
        assertFalse(isGrey(centerPixel(shownFace())));
        click(R.id.saturation);
        assertEquals(View.VISIBLE, view(R.id.seekBar_saturation).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.seekBar_opcity).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.masks_linear).getVisibility());

        dragToLeftEnd(R.id.seekBar_saturation);
        assertTrue(isGrey(centerPixel(shownFace())));

        click(R.id.face);
        assertEquals(View.VISIBLE, view(R.id.masks_linear).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.seekBar_saturation).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.seekBar_opcity).getVisibility());
    }

    @Test
    public void backButtonAndBackKeyPreviewTheEdit() {
        View capture = view(R.id.capturelayout);
        click(R.id.back);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PreviewDialog && preview.isShowing());
        Bitmap snapshot = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.preview_image)).getDrawable()).getBitmap();
        assertEquals(capture.getWidth(), snapshot.getWidth());
        assertEquals(capture.getHeight(), snapshot.getHeight());
        preview.findViewById(R.id.preview_image).performClick();
        assertFalse(preview.isShowing());

        editor.onBackPressed();
        idleFor(200);
        assertNotSame(preview, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreviewDialog);
    }

    @Test
    public void nextWithStorageSavesTheImageAndOpensTheShareScreen() throws Exception {
        grantStorage();
        File folder = folder();
        ShadowActivity shadow = shadowOf(editor);
        if (confirmsSave) {
            click(R.id.next);
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.btn_no).performClick();
            idle();
            assertFalse(confirm.isShowing());
            assertEquals(0, folder.list().length);
            assertNull(shadow.getNextStartedActivity());
        }
        click(R.id.next);
        if (confirmsSave) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            idle();
        }
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(shareScreen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Read by reflection, since the three share screens are separate classes with no common
        // type here.
        Bitmap shared = (Bitmap) shareScreen.getField("sharedBitmap").get(null);
        assertEquals(view(R.id.capturelayout).getWidth(), shared.getWidth());
    }

    @Test
    public void aSaveKeepsEveryEarlierImage() throws Exception {
        grantStorage();
        File folder = folder();
        // Every name that a save draws from is taken but one.
        for (int i = 0; i < 10000; i++) {
            // Creates empty files for every number from 0 to 9999 except 1234, which is 9999
            // files. The || skips the creation for 1234.
            assertTrue(i == 1234 || new File(folder, "Birds Photo Frame-" + i + ".jpg").createNewFile());
        }
        click(R.id.next);
        if (confirmsSave) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            idle();
        }
        // Ten thousand names after the save mean the save took the one free name and added no
        // other file. The loop then checks that only Birds Photo Frame-1234.jpg has content.
        assertEquals(10000, folder.list().length);
        for (File image : folder.listFiles()) {
            assertEquals(image.getName(), image.getName().equals("Birds Photo Frame-1234.jpg"), image.length() > 0);
        }
    }

    @Test
    public void refusedStorageShowsTheToast() {
        click(R.id.next);
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        editor.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(SAVE_REFUSED, ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder().list().length);
    }

    @Test
    public void rationaleDialogDeclinesOrAsks() {
        askRationale();
        click(R.id.next);
        Dialog rationale = ShadowDialog.getLatestDialog();
        rationale.findViewById(R.id.notnow).performClick();
        assertFalse(rationale.isShowing());
        assertEquals(SAVE_REFUSED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getLastRequestedPermission());

        click(R.id.next);
        ShadowDialog.getLatestDialog().findViewById(R.id.continue1).performClick();
        assertEquals(0, shadowOf(editor).getLastRequestedPermission().requestCode);
    }
}
