/*
 * Starts the app once and waits for the first video and interstitial load results to reach JS,
 * then checks that the activity window keeps the screen on.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppRun.waitJs;
import static org.junit.Assert.assertNotEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher activity starts GameMain, and both ad managers' first loads reach JS. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startLoadsBothAdKindsAndTellsJs() {
        AppActivity a = AppRun.start();
        waitJs("AppDelegate.showVideoAdResult({'r':9});");
        waitJs("AppDelegate.showInterstitialAdResult({'r':9});");
        // Masks the window flags: a nonzero result means FLAG_KEEP_SCREEN_ON is set.
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
