/*
 * Checks the SDK bridge from the game side: Go must report GoResult(0) to JS, both auto-login
 * calls must report the guest's uid, and trackEvent must log the event name followed by its
 * parameters as a JSON object under the TeaAgent tag.
 */
package MD.NJavaBytedance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MD.NJavaBase.NJavaBase;

import com.bytedance.ttgame.module.account.GuestAccount;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppRun;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NJavaBytedanceTest {

    @Test
    public void goInitsTheSdk() {
        AppRun.start();
        CCBytedance.Go();
        AppRun.waitJs("BytedanceDelegate.GoResult(0)");
    }

    @Test
    public void autoLoginSignsInTheGuest() {
        AppRun.start();
        CCBytedance.Go();
        AppRun.waitJs("BytedanceDelegate.GoResult(0)");
        CCBytedance.AutoLoginWithPoorNetwork();
        // The test relies on signIn returning the same uid the bridge signed in with, so the JS
        // message can be matched exactly.
        String uid = GuestAccount.signIn(RuntimeEnvironment.getApplication());
        AppRun.waitJs("BytedanceDelegate.LoginResult(\"" + uid + "\")");
        // Clearing the log means the next waitJs can only match a message produced by the NoUI
        // call.
        ShadowLog.clear();
        CCBytedance.AutoLoginWithPoorNetworkNoUI();
        AppRun.waitJs("BytedanceDelegate.LoginResult(\"" + uid + "\")");
    }

    @Test
    public void trackEventReachesTheEventLog() throws Exception {
        AppRun.start();
        Map<String, Object> params = new HashMap<>();
        params.put("level", 3);
        params.put("mode", "hard");
        NJavaBase.trackEvent("x", params);
        AppRun.waitUntil("event log", () -> !ShadowLog.getLogsForTag("TeaAgent").isEmpty());
        String msg = ShadowLog.getLogsForTag("TeaAgent").get(0).msg;
        assertTrue(msg, msg.startsWith("x "));
        // Skips the event name and its space, e.g. "x " is two characters; a length of 2 then
        // checks that no keys beyond level and mode were logged.
        JSONObject logged = new JSONObject(msg.substring(2));
        assertEquals(3, logged.getInt("level"));
        assertEquals("hard", logged.getString("mode"));
        assertEquals(2, logged.length());
    }
}
