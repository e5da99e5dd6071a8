// Stand-in for the Bytedance game SDK's monitor (not served by any registry): records each log line to the Android log.
package com.bytedance.ttgame.sdk.module.core.internal.monitor;

import android.util.Log;

import org.json.JSONObject;

public class MonitorManager {
    public static void monitorCommonLog(String logType, JSONObject log) {
        Log.i("MonitorManager", logType + " " + log);
    }
}
