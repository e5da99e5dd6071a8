/*
 * Checks the building blocks the ad managers rest on, using small fakes. L is an ILoader whose
 * priority and state the test sets by hand, and TestAd keeps the IAdCallback from reloadAd so the
 * test fires load, reward, close and error itself. The LoaderList test covers ordering and the
 * search cursor, the AdLoader test walks one loader through None, Loading, Ready, Showing and
 * back, and the AdMgr test covers how many loads autoStartLoader starts and what show reports for
 * an invalidated or unloaded ad.
 */
package MD.NJavaBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the ad jobs rest on: LoaderList order and cursor, AdLoader states, AdMgr limits. */
@RunWith(RobolectricTestRunner.class)
public class LoaderRulesTest {
    static class L implements ILoader {
        final int p;
        AdState s = AdState.None;
        L(int p) { this.p = p; }
        public int getPriority() { return p; }
        public AdState getState() { return s; }
    }

    /**
     * reloadAd only stores the callback and counts calls, so no load finishes until the test calls
     * cb; invalid drives isInvalidated.
     */
    static class TestAd implements IAd {
        IAdCallback cb;
        int loads;
        boolean invalid;
        public AdType getAdType() { return AdType.rewardVideo; }
        public int getPriority() { return 1; }
        public String adName() { return "TestAd"; }
        public boolean isInitialized() { return true; }
        public boolean isInvalidated() { return invalid; }
        public boolean needCheckLoadOvertime() { return false; }
        public void reloadAd(IAdCallback c) { cb = c; loads++; }
        public void show() { }
    }

    static IAdLoaderCallback recorder(List<String> got, AdLoader l) {
        return new IAdLoaderCallback() {
            public void onLoad() { got.add("load"); }
            public void onClose(boolean reward) { got.add("close:" + reward); }
            // Appends the loader's state at the moment of the error, e.g. error:7:Loading, so the
            // list shows the state had not yet been reset when onError ran; a null loader omits
            // the suffix.
            public void onError(String err) { got.add("error:" + err + (l == null ? "" : ":" + l.getState())); }
        };
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void loaderListSortsByPriorityAndSearchesFromCursor() {
        LoaderList list = new LoaderList();
        L a = new L(5), b = new L(3), c = new L(3), d = new L(4), e = new L(6);
        for (L l : new L[]{a, b, c, d, e})
            list.RegAD(l);
        // Higher priority comes first and equal priorities keep registration order: b and c both
        // have 3 and stay b before c.
        assertEquals(Arrays.asList(e, a, d, b, c), list.m_LoaderList);
        b.s = c.s = AdState.Ready;
        assertSame(b, list.getLoader(AdState.Ready));
        // Moving the cursor to b's index makes the next search start after b, so c is found.
        list.moveIdx(list.getLoaderIdx(b));
        assertSame(c, list.getLoader(AdState.Ready));
        list.moveIdx(list.getLoaderIdx(c)); // past the end: wraps to 0
        assertEquals(0, list.getIdx());
        assertSame(b, list.getLoader(AdState.Ready));
        assertNull(list.getLoader(AdState.Showing));
    }

    @Test
    public void adLoaderStates() {
        AppRun.start();
        TestAd ad = new TestAd();
        AdLoader l = new AdLoader(ad, "T");
        List<String> got = new ArrayList<>();
        l.reLoad(recorder(got, l));
        l.reLoad(recorder(got, l)); // skipped: already Loading
        assertEquals(AdState.Loading, l.getState());
        // The Ready state is only checked after idle, because the load result is handled on the
        // main looper.
        ad.cb.onLoad();
        idle();
        assertEquals(AdState.Ready, l.getState());
        l.show(1);
        assertEquals(AdState.Showing, l.getState());
        // A reward before the close makes the close report true.
        ad.cb.onReward();
        ad.cb.onClose();
        idle();
        assertEquals(AdState.None, l.getState());
        l.reLoad(recorder(got, l)); // within 20 s of the last start: the load waits
        idle();
        // Still only the first load: the second reLoad was skipped while Loading and the third is
        // held back by the 20 s gap.
        assertEquals(1, ad.loads);

        TestAd ad2 = new TestAd();
        AdLoader l2 = new AdLoader(ad2, "T2");
        l2.reLoad(recorder(got, l2));
        // The error reaches the callback while the state is still Loading; only after idle is the
        // state None.
        ad2.cb.onError("7");
        idle();
        assertEquals(AdState.None, l2.getState());
        assertEquals(Arrays.asList("load", "close:true", "error:7:Loading"), got);
    }

    @Test
    public void adMgrLimitsLoadsAndChecksShownAd() {
        AppRun.start();
        AdMgr m = new AdMgr("T");
        TestAd[] ads = {new TestAd(), new TestAd(), new TestAd()};
        for (TestAd ad : ads)
            m.RegAD(ad);
        List<String> got = new ArrayList<>();
        m.m_callback = recorder(got, null);
        for (int i = 0; i < 3; i++)
            m.autoStartLoader(); // one start per tick, at most MAX_RUNING recent loads
        // Three ticks start ads 0 and 1 only; the third tick starts nothing while the first two
        // loads are recent.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(ads[0].loads, ads[1].loads, ads[2].loads));
        ((AdLoader) m.mLoaderList.get(1)).m_lastTime -= 20000; // a load stuck for 20 s no longer counts
        m.autoStartLoader();
        assertEquals(1, ads[2].loads);

        // Ad 0 becomes Ready, and marking it invalid afterwards makes the first show report
        // Invalidated and drop it to None, so the second show finds nothing loaded.
        ads[0].cb.onLoad();
        idle();
        ads[0].invalid = true;
        m.show(1);
        m.show(1);
        assertEquals(Arrays.asList("load", "error:Invalidated", "error:NotLoaded"), got);
        assertEquals(AdState.None, m.mLoaderList.get(0).getState());
    }
}
