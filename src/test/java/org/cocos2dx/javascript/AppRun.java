/*
 * Test helper that starts AppActivity and polls for results. start clears GameMain.g_I, grants
 * permissions and runs the activity through setup. waitUntil repeatedly idles the main looper and
 * checks a condition until a deadline, js collects every message logged under the Cocos2dxJS tag,
 * and waitJs waits until one of them contains a fragment.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app's launcher activity under Robolectric and waits for what reaches JS. */
public final class AppRun {
    private AppRun() {}

    public static AppActivity start() {
        // Cleared so the started activity does not find a GameMain left over from an earlier test.
        GameMain.g_I = null;
        // granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    public static void waitUntil(String what, BooleanSupplier cond) {
        waitUntil(what, cond, 15000);
    }

    /**
     * The looper is idled before each check so posted callbacks run; a condition that holds is
     * accepted even past the deadline, and a timeout lists every JS message seen.
     */
    public static void waitUntil(String what, BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what + "; JS got " + js());
            try {
                // The short sleep lets background threads make progress between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static List<String> js() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS"))
            scripts.add(item.msg);
        return scripts;
    }

    public static void waitJs(String fragment) {
        // Substring match against every logged script, so messages logged earlier in the same run
        // also count.
        waitUntil(fragment, () -> js().stream().anyMatch(s -> s.contains(fragment)));
    }
}
