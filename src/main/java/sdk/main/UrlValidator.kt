/*
 * Accepts only absolute URLs with an http or https scheme, in any case, and a non-empty host.
 * Null, a bare path, or a file or mailto URL fails.
 */
package sdk.main

import android.net.Uri

object UrlValidator {
    /**
     * An http or https url with a host.
     */
    fun isValidUrl(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
    }
}
