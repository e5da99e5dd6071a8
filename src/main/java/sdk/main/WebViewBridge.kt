/*
 * Adapts a plain WebView to BridgeAdapter. Each method acts only when the BridgeContext is a
 * WebBridgeContext; any other context, or null, yields null or false.
 */
package sdk.main

import android.text.TextUtils
import android.webkit.WebView

import org.json.JSONObject

/**
 * 适配 WebView 的 JsBridge
 */
object WebViewBridge : BridgeAdapter {
    /**
     * T is erased, so as? T does not check the type; callers should ask for String, as
     * isWebViewUrlValid does.
     */
    override fun <T> getWebViewUrl(webView: BridgeContext?): T? {
        val bridgeWebView: WebView? = (webView as? WebBridgeContext)?.getWebView()
        bridgeWebView?.let {
            @Suppress("UNCHECKED_CAST")
            return it.url as? T
        }
        return null
    }

    override fun isWebViewUrlValid(webView: BridgeContext?): Boolean {
        val url = getWebViewUrl<String>(webView)
        // A null or empty URL returns false without calling the validator.
        if(!TextUtils.isEmpty(url)) {
            return UrlValidator.isValidUrl(url)
        }
        return false
    }

    override fun dispatchEvent(webView: BridgeContext?, event: String, params: JSONObject): Boolean {
        val bridgeWebView = (webView as? WebBridgeContext)?.getWebView()
        bridgeWebView?.let {
            return JsEventDispatcher.dispatchEvent(event, params, it)
        }
        return false
    }
}
