/*
 * Fires a DOM CustomEvent in a WebView page from native code.
 */
package sdk.main

import android.webkit.WebView

import org.json.JSONObject

object JsEventDispatcher {
    /**
     * Raises the event on the page's window as a CustomEvent whose detail is params.
     */
    fun dispatchEvent(event: String, params: JSONObject, webView: WebView): Boolean {
        // JSONObject.quote escapes the name into a JS string literal, and params prints as JSON,
        // which is also a valid JS object literal.
        val script = "window.dispatchEvent(new CustomEvent(${JSONObject.quote(event)}, {detail: $params}));"
        // The result callback is null, so nothing waits for the script. evaluateJavascript has to
        // be called on the WebView's thread.
        webView.evaluateJavascript(script, null)
        return true
    }
}
