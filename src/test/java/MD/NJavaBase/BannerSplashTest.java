/*
 * Drives banner and splash ads through the running app. A fake banner is registered with the
 * BannerDispatcher singleton, loaded through go, shown, hidden and shown again, and the tracked
 * events are then read back from the TeaAgent log. The splash test registers a fake ISplashAd
 * whose show only keeps the ICallbackLight, so the test reports results itself through report and
 * checks how SplashAdMgr turns each sequence into recorder entries. A final part polls a
 * SplashAdLoader whose ad starts uninitialized, to check that queued polls lead to exactly one
 * show.
 */
package MD.NJavaBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 4 and 5: banner and splash ads as a library caller uses them on the running app. */
@RunWith(RobolectricTestRunner.class)
public class BannerSplashTest {
    /**
     * Banner that always succeeds: reloadAd creates its View on the first call only, reuses it
     * afterwards and calls onLoad synchronously, so the test can compare b.view's parent with
     * where Banner attaches it.
     */
    static class TestBanner implements IBanner {
        final Activity a;
        View view;
        TestBanner(Activity a) { this.a = a; }
        public View getView() { return view; }
        public void reloadAd(IAdCallback cb) { if (view == null) view = new View(a); cb.onLoad(); }
        public AdType getAdType() { return AdType.banner; }
        public int getPriority() { return 1; }
        public String adName() { return "TestBanner"; }
        public boolean isInitialized() { return true; }
        public boolean isInvalidated() { return false; }
        public boolean needCheckLoadOvertime() { return false; }
        public void show() { }
    }

    /**
     * Turns each callback into a string in got, so a whole run can be compared with one list;
     * onClose records the reward flag, e.g. close:true.
     */
    static IAdLoaderCallback recorder(List<String> got) {
        return new IAdLoaderCallback() {
            public void onLoad() { got.add("load"); }
            public void onClose(boolean reward) { got.add("close:" + reward); }
            public void onError(String err) { got.add("error:" + err); }
        };
    }

    @Test
    public void bannerShowsTracksHidesAndReloads() {
        AppActivity a = AppRun.start();
        TestBanner b = new TestBanner(a);
        BannerDispatcher.I().RegAD(b);
        Banner banner = new Banner(new FrameLayout.LayoutParams(-1, 150, Gravity.BOTTOM));
        assertFalse(banner.show(2)); // nothing loaded, no view
        List<String> got = new ArrayList<>();
        BannerDispatcher.I().go(recorder(got));
        // waitUntil idles the main looper between checks, so load results posted there get
        // delivered.
        AppRun.waitUntil("banner loaded", () -> got.contains("load"));
        assertTrue(banner.show(2));
        // The shown banner view must be attached to the activity's content frame.
        assertSame(a.findViewById(android.R.id.content), b.view.getParent());
        banner.hide();
        assertNull(b.view.getParent());
        // After hide, the test expects the dispatcher's first loader to start loading again; the
        // cast relies on that entry being a BannerLoader.
        BannerLoader loader = (BannerLoader) BannerDispatcher.I().mLoaderList.get(0);
        AppRun.waitUntil("banner loads again", () -> loader.getState() == AdState.Loading);
        assertTrue(banner.show(2));
        // The two show(2) calls must log two ad_banner_2 events in this order, the first with v
        // new and the second with v old.
        AppRun.waitUntil("tracked", () -> ShadowLog.getLogsForTag("TeaAgent").stream()
                .map(i -> i.msg).filter(m -> m.startsWith("ad_banner_")).collect(Collectors.toList())
                .equals(Arrays.asList("ad_banner_2 {\"v\":\"new\"}", "ad_banner_2 {\"v\":\"old\"}")));
    }

    /**
     * Feeds each result code to the ad's callback in order, then idles the main looper so whatever
     * SplashAdMgr posts there reaches the recorder before the next assertion.
     */
    static void report(ICallbackLight ad, int... results) {
        for (int r : results)
            ad.reCall(r);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashResults() throws Exception {
        AppRun.start();
        ICallbackLight[] ad = new ICallbackLight[1];
        SplashAdMgr.I().RegAD(new ISplashAd() {
            public int getPriority() { return 1; }
            public boolean isInitialized() { return true; }
            public String adName() { return "TestSplash"; }
            public void show(ICallbackLight cb) { ad[0] = cb; }
        });
        List<String> got = new ArrayList<>();
        SplashAdMgr.I().go(recorder(got));
        SplashAdMgr.I().show(1);
        SplashAdMgr.I().show(1); // the only loader is busy
        // Traced through the expected list: 0,2,3 ends in close:true, 0,3 ends in close:false, and
        // the lone 1 ends in error:99, while the rejected second show gave error:Frequent.
        report(ad[0], 0, 2, 3);
        SplashAdMgr.I().show(1);
        report(ad[0], 0, 3);
        SplashAdMgr.I().show(1);
        report(ad[0], 1);
        assertEquals(Arrays.asList("error:Frequent", "close:true", "close:false", "error:99"), got);

        // Single-element arrays let the anonymous ISplashAd read and count values the test also
        // changes.
        boolean[] initialized = {false};
        int[] shows = {0};
        SplashAdLoader waiting = new SplashAdLoader(new ISplashAd() {
            public int getPriority() { return 1; }
            public boolean isInitialized() { return initialized[0]; }
            public String adName() { return "SlowSplash"; }
            public void show(ICallbackLight cb) { shows[0]++; }
        }, "SlowSplash");
        // The ad reports itself uninitialized, so show cannot call ad.show yet and has to keep
        // polling.
        waiting.show(1, recorder(got));
        Thread.sleep(450); // the UI thread is busy while several polls queue up
        initialized[0] = true;
        shadowOf(Looper.getMainLooper()).idle();
        // Once initialized, the queued polls must produce exactly one call to the ad's show, not
        // one per poll.
        assertEquals(1, shows[0]);
    }
}
