// Stand-in for the Bytedance app log (TeaAgent; not served by any registry): the event log and a device id registered on this device.
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class TeaAgent {
    private static Context sContext;

    /** Starts the app log; the device registers on the first id request with the network up. */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The registered device id; null before init, "" while unregistered and the network is down. */
    public static synchronized String getServerDeviceId() {
        if (sContext == null)
            return null;
        SharedPreferences prefs = sContext.getSharedPreferences("tea_agent", Context.MODE_PRIVATE);
        String did = prefs.getString("server_device_id", "");
        if (did.isEmpty() && isConnected()) {
            // The id is made on the device here, while TeaAgent gets it from the server when the
            // device registers.
            did = UUID.randomUUID().toString();
            prefs.edit().putString("server_device_id", did).apply();
        }
        return did;
    }

    public static void onEvent(String event, JSONObject params) {
        // This stub only logs the event, while TeaAgent records it for upload.
        Log.i("TeaAgent", event + " " + params);
    }

    private static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
