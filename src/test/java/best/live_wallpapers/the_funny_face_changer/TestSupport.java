package best.live_wallpapers.the_funny_face_changer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

/** What the tests share: the device's parts that the host supplies, and a person's touches. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Background tasks run at once, so that their results can be checked when idle() returns. */
    public static void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** An app installed on the device, with its launcher activity. */
    public static void installApp(String packageName) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    public static void askRationale() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
    }

    /** The saved images' folder, on mounted storage. */
    public static File folder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Funny Face Changer");
        folder.mkdirs();
        return folder;
    }

    /** Saves images of the given colours into the folder, in the order the folder lists them. */
    public static File[] saveImages(int... colors) throws IOException {
        File folder = folder();
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(folder, "image" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return folder.listFiles();
    }

    /** Puts a plain file where the folder was, so that it cannot be listed; true when done. */
    public static boolean unlistable(File folder) throws IOException {
        for (File file : folder.listFiles()) {
            file.delete();
        }
        return folder.delete() && folder.createNewFile();
    }

    public static int centerPixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Whether two colours are the same but for what a JPEG loses. */
    public static boolean near(int color, int other) {
        return Math.abs(Color.red(color) - Color.red(other)) <= 8 && Math.abs(Color.green(color) - Color.green(other)) <= 8
                && Math.abs(Color.blue(color) - Color.blue(other)) <= 8;
    }

    /** Opens a screen's round share menu and taps the entry with the given text. */
    public static void shareTo(Activity screen, String target) {
        screen.findViewById(R.id.boom).performClick();
        idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target).performClick();
        idle();
    }

    /** The send that the screen last offered through a chooser. */
    public static Intent chosenSend(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            throw new AssertionError("no chooser: " + chooser);
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        if (!Intent.ACTION_SEND.equals(send.getAction())) {
            throw new AssertionError("not a send: " + send);
        }
        return send;
    }

    public static boolean isGrey(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    /** The first view under root, root included, that matches. */
    public static View find(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root that shows the given text. */
    public static View findText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** Where a view's centre is, in the window. */
    public static float[] centerInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new float[]{location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f};
    }

    /** One finger: down at the first point, moved through the others, and up at the last. */
    public static void drag(Activity activity, float[]... points) {
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float[] point = points[Math.min(i, points.length - 1)];
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point[0], point[1], 0);
            window.dispatchTouchEvent(event);
            event.recycle();
            idleFor(i == 0 ? 1000 : 20);
        }
    }
}
