/*
 * Runs the upgrade check against a local HttpServer whose reply body and status come from the
 * static answer and status fields, with the check URL passed through the gsdk.upgrade.url system
 * property. A BaseUpgradeService subclass records startUpgrade calls and the upgrade callback
 * records success and failure, both into seen, and check waits until seen grows. The test walks an
 * optional update dialog, a forced one, an empty reply and an HTTP 500 reply, reading seen by
 * index, so the order of entries matters.
 */
package com.bytedance.ttgame.module.upgrade;

import static org.junit.Assert.*;

import android.app.*;
import android.view.View;

import com.bytedance.ttgame.module.upgrade.api.*;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.sun.net.httpserver.HttpServer;

import gsdk.optional.upgrade.*;

import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {
    /**
     * volatile because the server handler reads these on its own thread while the test thread
     * writes them.
     */
    static volatile String answer;
    static volatile int status = 200;
    static final List<String> seen = new ArrayList<>();

    static class GameUpgradeService extends BaseUpgradeService {
        @Override
        public void startUpgrade(Activity activity, UpgradeCheckResponse.Data data, ICustomDialogUI dialogUI) {
            // The last field tells apart a start from the dialog's Upgrade button, which passes an
            // UpgradeDialog, from startForceUpgrade, which the assertions show passes none.
            seen.add("start " + data.url + " " + data.channelId + " " + (dialogUI instanceof UpgradeDialog));
        }
    }

    private static void check(GameUpgradeService service, Activity activity, String body) {
        answer = body;
        // The size is taken first so the wait ends at the first entry this check adds.
        int before = seen.size();
        service.tryForceUpgrade(activity);
        AppRun.waitUntil("upgrade answer", () -> seen.size() > before);
    }

    private static View view(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view showing the text; if none matches, get(0) throws and the test
        // fails.
        return found.get(0);
    }

    @Test
    public void upgradeCheckDialogsAndFailures() throws Exception {
        List<String> queries = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/check", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which is how the empty answer is
            // sent.
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("gsdk.upgrade.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/check");
        Activity activity = AppRun.start();
        // Expected in startUpgrade's record, which prints data.channelId.
        String channel = SdkCoreData.getInstance().getConfig().getChannelOp();
        GameUpgradeService service = new GameUpgradeService();
        service.setUpgradeCallBack(new IUpgradeCallBack() {
            public void onUpgradeSuccess(UpgradeCheckResult r) { seen.add("success " + r.url + " " + r.forceUpdate); }
            public void onUpgradeFailed(int code) { seen.add("failed " + code); }
            public void onUpgradeFailed(int code, String msg) { seen.add("failed " + code + " " + msg); }
        });

        // Optional update: default dialog with the text; upgrade click, then cancel marks it canceled.
        check(service, activity, "{\"code\":0,\"data\":{\"url\":\"https://dl.example.org/g.apk\",\"text\":\"New levels\"}}");
        assertEquals("success https://dl.example.org/g.apk false", seen.get(0));
        // The request query must carry the configured appId.
        assertTrue(queries.get(0).contains("app_id=" + SdkCoreData.getInstance().getConfig().appId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog && dialog.isShowing());
        assertTrue(view(dialog, "New levels").isShown());
        view(dialog, "Upgrade").performClick();
        assertEquals("start https://dl.example.org/g.apk " + channel + " true", seen.get(1));
        assertFalse(UpgradeStatus.isCanceled());
        view(dialog, "Cancel").performClick();
        // Cancel on an optional update sets the canceled flag and leaves the activity running.
        AppRun.waitUntil("dismissed", UpgradeStatus::isCanceled);
        assertFalse(activity.isFinishing());
        // startForceUpgrade starts the same download again and clears the canceled flag.
        service.startForceUpgrade(activity);
        assertEquals("start https://dl.example.org/g.apk " + channel + " false", seen.get(2));
        assertFalse(UpgradeStatus.isCanceled());

        // Forced update: declining closes the game and does not count as canceled.
        check(service, activity, "{\"code\":0,\"data\":{\"url\":\"https://dl.example.org/f.apk\",\"force_update\":1}}");
        assertEquals("success https://dl.example.org/f.apk true", seen.get(3));
        // Declining a forced update finishes the activity.
        view(ShadowDialog.getLatestDialog(), "Cancel").performClick();
        assertTrue(activity.isFinishing());
        assertFalse(UpgradeStatus.isCanceled());

        // An empty body fails with 2002 alone, while a 500 reply fails with 2003 and the HTTP
        // status as message.
        check(service, activity, "");
        assertEquals("failed 2002", seen.get(4));
        status = 500;
        check(service, activity, "oops");
        assertEquals("failed 2003 HTTP 500", seen.get(5));
        server.stop(0);
    }
}
