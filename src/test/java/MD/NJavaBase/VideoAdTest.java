package MD.NJavaBase;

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
    }
}
