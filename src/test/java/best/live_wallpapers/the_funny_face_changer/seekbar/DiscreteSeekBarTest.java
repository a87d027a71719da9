/*
 * Tests that the opacity seek bar in the face editor shows a value bubble while its thumb is held.
 * The test presses near the bar's right end, then drags to its left end, then lifts, all through
 * the window's decor view. At each step it checks the bar's progress and the window manager's
 * count of added views. drawn() snapshots the bubble so the two values can be compared pixel by
 * pixel.
 */
package best.live_wallpapers.the_funny_face_changer.seekbar;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import best.live_wallpapers.the_funny_face_changer.FaceChangerActivity_t;
import best.live_wallpapers.the_funny_face_changer.MyCreation;
import best.live_wallpapers.the_funny_face_changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscreteSeekBarTest {
    @Test
    public void editorsBarShowsItsValueBubbleWhileTheThumbIsHeld() {
        runTasksAtOnce();
        MyCreation.selectedBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Activity editor = Robolectric.buildActivity(FaceChangerActivity_t.class).setup().get();
        editor.findViewById(R.id.opacity).performClick();
        idle();
        DiscreteSeekBar bar = editor.findViewById(R.id.seekBar_opcity);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) editor.getSystemService(Context.WINDOW_SERVICE));
        // Counted before the press, so the indicator is the one view added after it, found at
        // index windowsBefore.
        int windowsBefore = windows.getViews().size();

        float[] middle = centerInWindow(bar);
        View window = editor.getWindow().getDecorView();
        // The press lands one pixel inside the bar's right edge. For a bar 400 wide centred at x
        // 300, that is x 499, and it yields the maximum progress, 255.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle[0] + bar.getWidth() / 2f - 1, middle[1], 0));
        idleFor(1000);
        assertEquals(255, bar.getProgress());
        assertEquals(windowsBefore + 1, windows.getViews().size());
        IndicatorContentLayout indicator = (IndicatorContentLayout) windows.getViews().get(windowsBefore);
        assertTrue(indicator.bubbleView.isShown());
        Bitmap full = drawn(indicator.bubbleView);

        // This is exactly the left edge: centre minus half the width, x 100 in the same example.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, middle[0] - bar.getWidth() / 2f, middle[1], 0));
        idle();
        assertEquals(0, bar.getProgress());
        Bitmap none = drawn(indicator.bubbleView);
        // The bubble draws the current value, so 255 and 0 must give different pixels.
        assertFalse(full.sameAs(none));

        // The up event is sent at the left edge, where the move ended.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, middle[0] - bar.getWidth() / 2f, middle[1], 0));
        idleFor(1000);
        assertEquals(windowsBefore, windows.getViews().size());
    }

    /** The bubble as it draws itself: its circle, and the light text of its value. */
    private static Bitmap drawn(View bubble) {
        Bitmap bitmap = Bitmap.createBitmap(bubble.getWidth(), bubble.getHeight(), Bitmap.Config.ARGB_8888);
        bubble.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        boolean circle = false, text = false;
        for (int pixel : pixels) {
            // The circle must match this teal exactly. Its red channel is 0, so circle pixels can
            // never count as text.
            circle |= pixel == Color.rgb(0x00, 0x96, 0x88);
            // Any pixel with red above 0x80 counts as the light text of the value.
            text |= Color.red(pixel) > 0x80;
        }
        // Checked here, so both snapshots must show the circle and the text before they are
        // compared.
        assertTrue(circle && text);
        return bitmap;
    }
}
