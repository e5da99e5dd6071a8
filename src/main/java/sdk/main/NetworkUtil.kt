/*
 * Checks connectivity through the SDK's stored app context, so SdkCoreData must already hold one
 * (NJavaBytedance.sdkData fills it).
 */
package sdk.main

import android.content.Context
import android.net.ConnectivityManager
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData

object NetworkUtil {

    /** True when the active network of SdkCoreData's app context is connected. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val cm = SdkCoreData.getInstance().appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the ?. chain gives null, and == true turns that into false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
