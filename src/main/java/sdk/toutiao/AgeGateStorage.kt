/*
 * Stores the no-UI age-gate outcome in private SharedPreferences "age_gate" and decides the
 * cooling state from it. NJavaBytedance calls queryAgeGateNoUI to skip checks after a pass,
 * judgeAgeGateNoUI to learn what to ask, and modifyAgeGateNoUI to record the answer. Window type
 * and limit age come from DefaultStrategyHelper, and only the pass flag and failure time are kept
 * here.
 */
package sdk.toutiao

import android.content.Context
import com.bytedance.ttgame.sdk.module.account.api.IAccountAgeGateCallback
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import sdk.main.NetworkUtil
import java.util.concurrent.TimeUnit

/**
 * The age-gate result kept on the device, and the check that tells AgeGateWithUIManager which
 * window to show.
 */
object AgeGateStorage {

    private const val PREFS = "age_gate"
    private const val KEY_PASSED = "passed"
    private const val KEY_FAILED_AT = "failed_at"

    /** After a stored failure the user is in the cooling period for this long (no new input). */
    private val COOLING_PERIOD_MS = TimeUnit.HOURS.toMillis(24)

    private const val ERROR_NO_NETWORK = -1

    /**
     * Uses SdkCoreData's app context, so the SDK data must be bound before any call here.
     */
    private fun prefs() =
        SdkCoreData.getInstance().appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** True once the user has passed the age gate on this device. */
    @JvmStatic
    fun queryAgeGateNoUI(): Boolean = prefs().getBoolean(KEY_PASSED, false)

    /** Stores the result; a failure also stores its time, which starts the cooling period. */
    @JvmStatic
    fun modifyAgeGateNoUI(passed: Boolean) {
        val editor = prefs().edit().putBoolean(KEY_PASSED, passed)
        if (passed) {
            // A pass clears the failure time, so no cooling period follows it.
            editor.remove(KEY_FAILED_AT)
        } else {
            // A failure keeps passed false and stamps the current time.
            editor.putLong(KEY_FAILED_AT, System.currentTimeMillis())
        }
        // apply writes to disk in the background; reads in this process see the new values at
        // once.
        editor.apply()
    }

    /**
     * Answers with the current time in seconds, the window type and limit age for the device's
     * country, and whether a failure was stored less than COOLING_PERIOD_MS ago. Fails with
     * ERROR_NO_NETWORK when the network is not available.
     */
    @JvmStatic
    fun judgeAgeGateNoUI(callback: IAccountAgeGateCallback) {
        // Network is checked first, so no result is given offline even though the stored values
        // are local.
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFail(ERROR_NO_NETWORK, "network is not available")
            return
        }
        val now = System.currentTimeMillis()
        val failedAt = prefs().getLong(KEY_FAILED_AT, 0L)
        // A stored 0 means no failure was recorded. A failure 23 hours ago gives 23h < 24h, so the
        // user is cooling; after 25 hours they are not.
        val inCoolingPeriod = failedAt > 0L && now - failedAt < COOLING_PERIOD_MS
        // The callback runs synchronously on the caller's thread, with the time given in seconds.
        callback.onSuccess(
            now / 1000L,
            DefaultStrategyHelper.windowTypeDefaultStrategy(),
            DefaultStrategyHelper.ageLimitDefaultStrategy(),
            inCoolingPeriod
        )
    }
}
