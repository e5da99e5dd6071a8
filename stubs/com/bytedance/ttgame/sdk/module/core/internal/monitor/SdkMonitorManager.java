// Stand-in for the Bytedance game SDK's monitor (not served by any registry): records events and log lines to the Android log.
package com.bytedance.ttgame.sdk.module.core.internal.monitor;

import android.util.Log;

import org.json.JSONObject;

public class SdkMonitorManager {
    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i("SdkMonitorManager", serviceName + " " + category + " " + metric + " " + extra);
    }

    public static void monitorCommonLog(String logType, JSONObject log) {
        Log.i("SdkMonitorManager", logType + " " + log);
    }
}
