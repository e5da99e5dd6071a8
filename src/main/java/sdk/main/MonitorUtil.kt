/*
 * Static entry for Java callers to report a monitor event. All four arguments go unchanged to
 * SdkMonitorManager.
 */
package sdk.main

import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager
import org.json.JSONObject

object MonitorUtil {

    /** Records an event to the SDK monitor. */
    @JvmStatic
    fun monitorEvent(serviceName: String, category: JSONObject, metric: JSONObject, extra: JSONObject) {
        SdkMonitorManager.monitorEvent(serviceName, category, metric, extra)
    }
}
