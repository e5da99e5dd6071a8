/*
 * How a bridge reads the calling page's URL, checks it, and raises events on it.
 */
package sdk.main

import org.json.JSONObject

interface BridgeAdapter {
    fun <T> getWebViewUrl(webView: BridgeContext?): T?

    fun isWebViewUrlValid(webView: BridgeContext?): Boolean

    fun dispatchEvent(webView: BridgeContext?, event: String, params: JSONObject): Boolean
}
