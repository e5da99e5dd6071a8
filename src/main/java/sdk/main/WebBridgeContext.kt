/*
 * Wraps a WebView, possibly null, so a bridge call can reach its page.
 */
package sdk.main

import android.webkit.WebView

/**
 * A bridge call coming from a WebView.
 */
class WebBridgeContext(private val webView: WebView?) : BridgeContext {
    fun getWebView(): WebView? = webView
}
