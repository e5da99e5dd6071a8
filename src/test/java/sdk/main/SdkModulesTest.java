/*
 * Checks SubModule and WebViewBridge. The pay SubModule names webview as a dependency and both
 * test lifecycles record into one shared list, so the first test can check that init refuses to
 * run before loadLifecycle, runs webview's init before pay's, and that init and release each act
 * once. The second test gives a real WebView to WebBridgeContext and checks URL reading, URL
 * validation and the JavaScript that dispatchEvent evaluates.
 */
package sdk.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.module.webview.Lifecycle;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.cocos2dx.javascript.AppRun;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SdkModulesTest {

    @Test
    public void moduleInitsItsDependencyFirstAndReleases() {
        AppRun.start();
        Locale.setDefault(new Locale("tr", "TR")); // upper-cases "webview" with a dotted capital I
        // The map ties IPayService to a service class name, and the list makes webview a
        // dependency of pay.
        SubModule pay = new SubModule("pay", true, "1.0", "1.0",
                Collections.singletonMap(IPayService.class.getName(), "x.PayService"),
                Collections.singletonList("webview"));
        assertThrows(IllegalStateException.class, pay::init); // not loaded yet
        pay.loadLifecycle();
        pay.init();
        // The repeated init adds nothing to calls, as the list assertion shows.
        pay.init();
        assertTrue(pay.isInitialized());
        String payInit = "pay init " + SdkCoreData.getInstance().getConfig().appId;
        assertEquals(Arrays.asList("webview init", payInit), Lifecycle.calls);
        assertTrue(pay.hasServiceClass(IPayService.class));
        pay.release();
        // Release records only pay, not webview, and the repeated release adds nothing.
        pay.release();
        assertFalse(pay.isInitialized());
        assertEquals(Arrays.asList("webview init", payInit, "pay release"), Lifecycle.calls);
    }

    @Test
    public void bridgeReadsValidatesAndDispatchesIntoWebView() throws Exception {
        WebViewBridge bridge = WebViewBridge.INSTANCE;
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        BridgeContext page = new WebBridgeContext(webView);
        // A fresh WebView has no URL, which counts as invalid.
        assertFalse(bridge.isWebViewUrlValid(page));
        webView.loadUrl("https://game.example.org/event?id=1");
        assertEquals("https://game.example.org/event?id=1", bridge.<String>getWebViewUrl(page));
        assertTrue(bridge.isWebViewUrlValid(page));
        webView.loadUrl("file:///android_asset/index.html");
        // The file URL is rejected, while the https URL before it was accepted.
        assertFalse(bridge.isWebViewUrlValid(page));

        assertTrue(bridge.dispatchEvent(page, "onPay", new JSONObject("{\"ok\":1}")));
        // The event name is quoted and the JSON object is inserted unchanged as the detail of a
        // CustomEvent dispatched on window.
        assertEquals("window.dispatchEvent(new CustomEvent(\"onPay\", {detail: {\"ok\":1}}));",
                shadowOf(webView).getLastEvaluatedJavascript());
        // A context that is not a WebBridgeContext is not dispatched, and a WebBridgeContext
        // without a WebView yields a null URL.
        assertFalse(bridge.dispatchEvent(new BridgeContext() {}, "onPay", new JSONObject()));
        assertNull(bridge.getWebViewUrl(new WebBridgeContext(null)));
    }
}
