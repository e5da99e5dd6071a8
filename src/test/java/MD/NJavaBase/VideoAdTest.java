/*
 * Plays the rewarded video path against the running app: the start-up load reaches JS, one show
 * succeeds, a second show right after finds nothing loaded, and once the loader reloads, a show
 * failure raised on the IronsourceVideo must reach JS as code 509.
 */
package MD.NJavaBase;

import MD.NJavaIronsource.IronsourceVideo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2 (own class: the show leaves the app's ad timers working). */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    @Test
    public void rewardedVideoPlaysThenNotLoadedThenReloads() {
        AppRun.start();
        AppRun.waitJs("AppDelegate.showVideoAdResult({'r':9});");
        VideoAdMgr.I().show(1);
        AppRun.waitJs("AppDelegate.showVideoAdResult({'r':0});");
        VideoAdMgr.I().show(1);
        AppRun.waitJs("AppDelegate.showVideoAdResult({'code':'NotLoaded','r':2});");
        AppRun.waitUntil("video loader loads again",
                () -> VideoAdMgr.I().mLoaderList.get(0).getState() == AdState.Loading);
        IronsourceVideo video = (IronsourceVideo) ((AdLoader) VideoAdMgr.I().mLoaderList.get(0)).getAD();
        // Calls the listener method directly to stand for the network failing to show an ad.
        video.onRewardedVideoAdShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "no ads"));
        AppRun.waitJs("AppDelegate.showVideoAdResult({'code':'509','r':2});");
    }
}
