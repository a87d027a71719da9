/*
 * Runs the exit screen and the home banner against a local HTTP feed. The feed lists three apps,
 * each with a name, a link and an icon, and records the paths requested. Before each test, the
 * static AdsConfig fields are cleared and pointed at that server; afterwards they are restored, so
 * one test's feed or cache does not carry into the next. The tests check names, icons, links and
 * button behaviour both online and with no network or no reachable feed.
 */
package best.live_wallpapers.the_funny_face_changer.exit;

import static best.live_wallpapers.the_funny_face_changer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import best.live_wallpapers.the_funny_face_changer.MyCreation;
import best.live_wallpapers.the_funny_face_changer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import promo.PromoFeedServer;

/** The exit screen and the home banner, against the stand-in feed on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionFeedTest {
    /**
     * Holds the feed address that AdsConfig had before any test changed it. The After method
     * restores it, and the last test uses it as the feed that cannot be reached.
     */
    private final String unreachable = AdsConfig.feedUrl;
    private PromoFeedServer feed;

    @Before
    public void standInFeed() throws Exception {
        runTasksAtOnce();
        grantStorage();
        // Clears any feed result held from an earlier test so that each test fetches again.
        AdsConfig.adsJson = null;
        // Port 0 lets the system choose a free port, and feedUrl() then reports the address
        // actually bound.
        feed = new PromoFeedServer(0).app("Puzzle", "https://example.com/puzzle")
                .app("Stickers", "https://example.com/stickers").app("Frames", "https://example.com/frames").start();
        AdsConfig.feedUrl = feed.feedUrl();
    }

    @After
    public void stopFeed() {
        feed.stop();
        AdsConfig.feedUrl = unreachable;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Waits for Picasso to put an icon into the view; its loader hands on its results after a delay. */
    private static boolean iconShown(ImageView view) throws InterruptedException {
        // Polls up to 100 times. Each pass sleeps 50 ms of real time and advances the looper by
        // 250 ms, so the wait gives up after about 5 s real and 25 s of looper time.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idleFor(250);
        }
        return view.getDrawable() != null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineTheExitScreenShowsTheAppsAndATapOpensTheLink() throws Exception {
        ExitLayout exit = open(ExitLayout.class);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.main_exit_).getVisibility());
        assertEquals("Puzzle", text(exit, R.id.name1));
        assertEquals("Stickers", text(exit, R.id.name2));
        assertEquals("Frames", text(exit, R.id.name3));
        // Only three apps came back, so the fourth name stays empty.
        assertEquals("", text(exit, R.id.name4));
        assertTrue(iconShown(exit.findViewById(R.id.img3)));
        // Icon paths are numbered from zero, so the third app's icon is /icons/2.png.
        assertTrue(feed.requests.contains("/icons/2.png"));

        // The second icon opens the second app's link through ACTION_VIEW.
        exit.findViewById(R.id.img2).performClick();
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/stickers", view.getDataString());
        // Three apps came back: the fifth icon has no link.
        exit.findViewById(R.id.img5).performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void offlineItOnlyAsksToExit() {
        // With no active network, the screen only asks to exit, hides the app list and sends no
        // request to the feed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ExitLayout exit = open(ExitLayout.class);
        assertEquals("Are You Sure To Exit", text(exit, R.id.textdes));
        assertEquals(View.GONE, exit.findViewById(R.id.main_exit_).getVisibility());
        assertTrue(feed.requests.isEmpty());
    }

    @Test
    public void yesClosesAndNoGoesHome() {
        // No starts the home screen and finishes; yes on a new instance only finishes.
        ExitLayout exit = open(ExitLayout.class);
        exit.findViewById(R.id.btnno).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        ExitLayout again = open(ExitLayout.class);
        again.findViewById(R.id.btnyes).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void onlineTheHomeBannerShowsAnAppFromTheFeed() throws Exception {
        // The banner shows the first app in the feed, whose icon path is /icons/0.png.
        MyCreation home = open(MyCreation.class);
        assertEquals("Puzzle", text(home, R.id.btext1));
        assertTrue(iconShown(home.findViewById(R.id.banneradimage)));
        assertTrue(feed.requests.contains("/icons/0.png"));
    }

    @Test
    public void aFeedThatCannotBeReachedLeavesTheScreensWorking() {
        // When the feed cannot be reached, the names stay empty but the exit and start buttons
        // still work.
        AdsConfig.feedUrl = unreachable;
        ExitLayout exit = open(ExitLayout.class);
        assertEquals("", text(exit, R.id.name1));
        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());
        MyCreation home = open(MyCreation.class);
        assertEquals("", text(home, R.id.btext1));
        home.findViewById(R.id.start).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.styles_categoerys).getVisibility());
    }
}
