/*
 * Runs the interstitial path end to end: wait for the start-up load to reach JS, show once, then
 * make the next load fail and wait up to 40 s for its error code to reach JS.
 */
package MD.NJavaBase;

import com.ironsource.mediationsdk.IronSource;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3 (own class: the show leaves the app's ad timers working). */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    @Test
    public void interstitialShowsThenFailedLoadReachesJs() {
        AppActivity a = AppRun.start();
        AppRun.waitJs("AppDelegate.showInterstitialAdResult({'r':9});");
        IronSource.init(a, ""); // the network loses its app key: the next load fails
        // This show uses the ad loaded before the key was lost; only the reload that follows
        // fails.
        InterstitialAdMgr.I().show(1);
        AppRun.waitJs("AppDelegate.showInterstitialAdResult({'r':0});");
        // AdLoader keeps load starts 20 s apart, so the reload comes about 20 s after the first
        AppRun.waitUntil("failed load", () -> AppRun.js().contains(
                "AppDelegate.showInterstitialAdResult({'code':'508','r':2});"), 40000);
    }
}
