package best.live_wallpapers.the_funny_face_changer.seekbar;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscreteSeekBarTest {
    @Test
    public void dragMovesTheValueThroughTheTransformerAndShowsItWhileHeld() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiscreteSeekBar bar = new DiscreteSeekBar(activity, null);
        activity.setContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        bar.setProgress(255);
        List<Integer> received = new ArrayList<>();
        bar.setNumericTransformer(new SeekBarChangeListener() {
            @Override
            public int transform(int value) {
                received.add(value);
                return value;
            }
        });
        idle();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        int windowsBefore = windows.getViews().size();

        float[] middle = centerInWindow(bar);
        drag(activity, middle, new float[]{0, middle[1]});
        assertEquals(0, bar.getProgress());
        assertTrue(received.size() >= 2);
        assertEquals(Integer.valueOf(0), received.get(received.size() - 1));
        assertTrue(received.get(0) > 100 && received.get(0) < 155);

        // The value's bubble is up while the thumb is held, and goes once it is let go.
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, middle[1], 0));
        idle();
        assertEquals(255, bar.getProgress());
        assertEquals(windowsBefore + 1, windows.getViews().size());
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, bar.getWidth() - 1, middle[1], 0));
        idleFor(1000);
        assertEquals(windowsBefore, windows.getViews().size());
    }
}
