/*
 * Robolectric tests that start the app through AppRun and check the glue behind NJavaBase:
 * lifecycle overrides and event listeners, the back button reaching JS, device helpers,
 * HttpClient, and the ironSource extras. Several checks read log lines back through ShadowLog, so
 * they depend on the exact message text and on clearing the log first.
 */
package MD.NJavaBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import MD.NJavaIronsource.NJavaIronsource;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Jobs 6-10 on the running app (none of them shows an ad, so the app's ad timers stay idle). */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Collects the message text logged under tag since the last ShadowLog.clear().
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).collect(Collectors.toList());
    }

    /**
     * Counts messages under tag that start with prefix; the override uses it to see whether
     * ironSource has logged yet.
     */
    static long count(String tag, String prefix) {
        return logs(tag).stream().filter(m -> m.startsWith(prefix)).count();
    }

    @Test
    public void activityEventsReachOverridesAndListeners() {
        AppActivity a = AppRun.start();
        List<String> calls = new ArrayList<>();
        // Registers two overrides, A first and then B, each recording its name and the ironSource
        // log count at that moment.
        for (String n : new String[]{"A", "B"})
            NJavaBase.addActivityOverride(new IActivityOverride() {
                public void onResume() { calls.add(n + count("IronSource", "onResume")); }
                public void onPause() { calls.add(n + count("IronSource", "onPause")); }
                public void onDestroy() { }
            });
        // Clears the log so the ironSource counts start from 0 for the pause and resume below.
        ShadowLog.clear();
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(a);
        ins.callActivityOnResume(a);
        // last added first; ironSource (added at start) after both
        assertEquals(Arrays.asList("B0", "A0", "B0", "A0"), calls);
        // ironSource still handled both events after the overrides.
        assertTrue(count("IronSource", "onPause") > 0 && count("IronSource", "onResume") > 0);

        Object[] got = new Object[2];
        ICallbackQWEvent onResult = e -> got[0] = e.Details;
        NJavaBase.addEventListener(NJavaBase.EVT_ACTIVITY_RESULT, onResult);
        NJavaBase.addEventListener(NJavaBase.EVT_REQUEST_PERMISSIONS_RESULT, e -> got[1] = e.Details);
        Intent data = new Intent("picked");
        shadowOf(a).callOnActivityResult(7, Activity.RESULT_OK, data);
        // The activity-result payload is a map with keys requestCode, resultCode and data.
        Map<?, ?> m = (Map<?, ?>) got[0];
        assertEquals(Arrays.asList(7, Activity.RESULT_OK, data),
                Arrays.asList(m.get("requestCode"), m.get("resultCode"), m.get("data")));
        a.onRequestPermissionsResult(5, new String[]{"android.permission.CAMERA"}, new int[]{0});
        // The permission event's payload is only the request code.
        assertEquals(5, got[1]);
        NJavaBase.removeEventListener(NJavaBase.EVT_ACTIVITY_RESULT, onResult);
        got[0] = null;
        shadowOf(a).callOnActivityResult(8, Activity.RESULT_CANCELED, null);
        // After removal, a new result leaves got[0] untouched.
        assertNull(got[0]);
    }

    @Test
    public void backReachesJs() {
        AppRun.start().onBackPressed();
        // Waits until JS has evaluated exactly this string.
        AppRun.waitJs("AppDelegate.onBackPressed();");
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void helpers() {
        AppActivity a = AppRun.start();
        NJavaBase.vibrator(120);
        Vibrator v = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(v).isVibrating());
        assertEquals(120, shadowOf(v).getMilliseconds());
        NJavaBase.setKeepScreenOn(false);
        // Turning keep-screen-on off clears the window flag.
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NJavaBase.openURL("https://example.org/news?id=3");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://example.org/news?id=3", i.getDataString());
        // Robolectric records no installer for the app, so the name comes back as an empty string.
        assertEquals("", NJavaBase.getInstallerPackageName());
        assertEquals("fr", NJavaBase.getLang());
        NJavaBase.setAdConsent(true);
        assertTrue(logs("IronSource").contains("setConsent true"));
        NJavaBase.logOut("GameScript", "level 3 done");
        assertEquals(Arrays.asList("level 3 done"), logs("GameScript"));
    }

    @Test
    public void httpGetAndPost() throws Exception {
        AppRun.start();
        // Port 0 lets the system pick a free loopback port, read back below to build the base URL.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", ex -> {
            byte[] out = (ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes()) + "\nend").getBytes();
            // Only /ok answers 200; any other path under "/" gets 404. /auth is served by its own,
            // more specific context.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 404, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        s.createContext("/auth", ex -> {
            // Echoes the Authorization header. A missing header prints as "null".
            byte[] out = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).getBytes();
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        s.start();
        String base = "http://" + s.getAddress().getAddress().getHostAddress() + ":" + s.getAddress().getPort();
        List<String> got = new ArrayList<>();
        // Records the name, the body, and whether the callback ran on the main looper.
        ICallback cb = (n, body) -> got.add(n + "|" + body + "|" + (Looper.myLooper() == Looper.getMainLooper()));
        HttpClient.doGet(base + "/ok", cb);
        AppRun.waitUntil("GET ok", () -> got.size() == 1);
        HttpClient.doGet(base + "/missing", cb);
        AppRun.waitUntil("GET 404", () -> got.size() == 2);
        // The server sent "GET \nend", and the client returns each line ended by CRLF. A 404 gives
        // a null body, and both callbacks ran on the main thread.
        assertEquals(Arrays.asList("doGet|GET \r\nend\r\n|true", "doGet|null|true"), got);
        // doPost is synchronous and returns the body, or null on a 404.
        assertEquals("POST a=1&b=2\r\nend\r\n", HttpClient.doPost(base + "/ok", "a=1&b=2"));
        assertNull(HttpClient.doPost(base + "/missing", "a=1"));
        assertEquals("null\r\n", HttpClient.doPost(base + "/auth", "a=1")); // no token in the source
        HttpClient.setAuthToken("t1");
        // Once a token is set, doPost sends it as a Bearer Authorization header.
        assertEquals("Bearer t1\r\n", HttpClient.doPost(base + "/auth", "a=1"));
        // Stops the server at once, with no grace period.
        s.stop(0);
    }

    @Test
    public void ironsourceExtras() {
        AppRun.start();
        // Consent changes are expected to show up in the ironSource log.
        NJavaIronsource.setConsent(false);
        assertTrue(logs("IronSource").contains("setConsent false"));
        NJavaIronsource.CheckIntegrated();
        NJavaIronsource.DumpGAId();
        // Under Robolectric, the advertising-id lookup is expected to end by logging an exception
        // under NJavaIronsource's tag.
        AppRun.waitUntil("advertising id lookup logged",
                () -> logs(NJavaIronsource.Tag).stream().anyMatch(m -> m.contains("Exception")));
    }
}
