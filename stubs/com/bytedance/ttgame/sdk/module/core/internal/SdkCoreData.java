// Stand-in for the Bytedance game SDK's core data (not served by any registry): the app context and config the SDK runs with.
package com.bytedance.ttgame.sdk.module.core.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.SdkEngineCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.ss.android.common.applog.TeaAgent;

public class SdkCoreData {
    public static Context appContext;
    private static final SdkCoreData sInstance = new SdkCoreData();
    private SdkConfig config;

    public static SdkCoreData getInstance() {
        return sInstance;
    }

    /** Keeps the application context and config and starts the app log (device registration). */
    public void init(Context context, SdkConfig sdkConfig) {
        appContext = context;
        config = sdkConfig;
        TeaAgent.init(context);
    }

    public Context getAppContext() {
        return appContext;
    }

    public SdkConfig getConfig() {
        return config;
    }

    /** Reports the finished init: code 0 with the registered device id. */
    public void initCallback(ICallback<SdkEngineCallback> cb) {
        SdkEngineCallback result = new SdkEngineCallback();
        result.code = 0;
        result.message = "";
        result.did = TeaAgent.getServerDeviceId();
        if (cb != null)
            cb.onSuccess(result);
    }
}
