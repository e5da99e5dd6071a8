/*
 * Runs SDK start-up as a polling watchdog. initSdk rejects a call made while a check is running;
 * otherwise it starts a countdown that repeatedly checks whether the server device id has arrived.
 * The first check that finds an id delivers success and cancels the timer. If time runs out first,
 * onFinish reports a network or timeout error. A volatile companion flag, set after the timer
 * starts and cleared on either outcome, guards against overlapping runs, and every outcome,
 * rejected duplicates included, is sent to monitoring through reportInitResult.
 */
package sdk.main

import android.text.TextUtils

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.SdkEngineCallback
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.CountDownTimer
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.bytedance.ttgame.sdk.module.core.internal.monitor.MonitorManager
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager
import com.ss.android.common.applog.TeaAgent

import org.json.JSONObject

import timber.log.Timber

class SdkInitializer {
    
    companion object {
        const val TAG = "gsdk_init"
        /**
         * Default wait used when sdkConfig.gsdkInitTimeout converts to 0; for example a configured
         * 0 gives a 30000 ms timer.
         */
        const val INIT_TIMEOUT_MS = 30000L
        /**
         * Period passed to the timer, so the device id is checked every 2000 ms.
         */
        const val CHECK_INTERVAL_MS = 2000L
        
        private const val DEBUG_MONITOR_TAG = "game_debug_monitor"
        private const val INIT_RESULT_STATUS_TAG = "init_result_status"
        
        /**
         * Set once the timer starts and cleared on success or timeout.
         */
        @Volatile
        private var sIsInitializing: Boolean = false
        
        fun isInitializing(): Boolean = sIsInitializing
        
        /**
         * Public, so other code can change the guard; initSdk itself sets it only after start()
         * and clears it on success or timeout.
         */
        fun setInitializing(initializing: Boolean) {
            sIsInitializing = initializing
        }
        
        fun initSdk(
                sdkConfig: SdkConfig,
                callback: ICallback<SdkEngineCallback?>?,
                aresInit: Boolean
        ) {
            // A call made while a check is running is rejected with -901004 and reported as
            // failure status 1; the running timer and the first caller's callback are left as they
            // are.
            if (isInitializing()) {
                val initFailureCallback = SdkEngineCallback()
                initFailureCallback.code = -901004
                initFailureCallback.message = if (isCnFlavor()) "正在初始化中，请勿重复初始化" else "Initializing, please do not repeat initialization"
                Timber.tag(TAG).e("初始化失败,请勿重复初始化")
                callback?.onFailed(initFailureCallback)
                reportInitResult(1, initFailureCallback.code)
                return
            }
            
            val timeout = if (sdkConfig.gsdkInitTimeout.toInt() == 0) INIT_TIMEOUT_MS else sdkConfig.gsdkInitTimeout
            object : CountDownTimer(timeout, CHECK_INTERVAL_MS) {
                override fun onTick(millisUntilFinished: Long) {
                    // While the server device id is empty the tick does nothing and the timer
                    // keeps polling.
                    if (TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                        return
                    }
                    Timber.tag(TAG).d("初始化已经成功,定时检查结束，返回初始化结果")
                    // aresInit chooses how success is delivered: false hands the callback to
                    // SdkCoreData.initCallback, true reports success at once with code 0, the
                    // device id and an empty message.
                    if (!aresInit) {
                        SdkCoreData.getInstance().initCallback(callback)
                    } else {
                        callback?.onSuccess(buildCallback(0, TeaAgent.getServerDeviceId(), ""))
                    }
                    // Cancelling stops further ticks, so success is delivered once and onFinish
                    // does not also report a timeout.
                    cancel()
                    setInitializing(false)
                    reportInitResult(0, 0)
                }
                
                /**
                 * Reached only if no tick saw a device id before the timeout; network availability
                 * picks -901003 over -901002.
                 */
                override fun onFinish() {
                    val initFailureCallback = SdkEngineCallback()
                    if (!NetworkUtil.isNetworkAvailable()) {
                        initFailureCallback.code = -901003
                        initFailureCallback.message = if (isCnFlavor()) "请检查您的网络连接，然后重试" else "Please check your network connection, please try again"
                        Timber.tag(TAG).e("请检查您的网络连接，然后重试")
                    } else {
                        initFailureCallback.code = -901002
                        initFailureCallback.message = if (isCnFlavor()) "初始化失败，超时请重试" else "init timeout"
                        Timber.tag(TAG).e("初始化失败,定时检查停止")
                    }
                    reportInitResult(1, initFailureCallback.code)
                    // The flag is cleared before onFailed, so a retry started from the failure
                    // callback is not rejected as a duplicate.
                    setInitializing(false)
                    // A fresh object from buildCallback is sent, carrying the chosen code and
                    // message with an empty device id.
                    callback?.onFailed(buildCallback(initFailureCallback.code, "", initFailureCallback.message))
                }
            }.start()
            
            Timber.tag(TAG).d("初始化检查，计时器开始")
            setInitializing(true)
        }
        
        /**
         * Always returns a new, non-null object despite the nullable return type.
         */
        fun buildCallback(code: Int, did: String, msg: String): SdkEngineCallback? {
            val callback = SdkEngineCallback()
            callback.code = code
            callback.did = did
            callback.message = msg
            return callback
        }
        
        /**
         * statusCode is 0 for success and 1 for failure at every call site, and errCode is 0 on
         * success. The same param goes to two event monitors, each with empty JSON objects for the
         * other two arguments, and to two common logs. Any Exception raised while building or
         * sending is caught and dropped, so reporting cannot disturb the callbacks.
         */
        fun reportInitResult(statusCode: Int, errCode: Int) {
            val param = JSONObject()
            try {
                param.put("status", statusCode)
                param.put("error_code", errCode)
                MonitorUtil.monitorEvent(INIT_RESULT_STATUS_TAG, param, JSONObject(), JSONObject())

                SdkMonitorManager.monitorEvent(INIT_RESULT_STATUS_TAG, param, JSONObject(), JSONObject())

                MonitorManager.monitorCommonLog(DEBUG_MONITOR_TAG, param)
                SdkMonitorManager.monitorCommonLog(DEBUG_MONITOR_TAG, param)
            } catch (e: Exception) {
            }
        }
    }
}
