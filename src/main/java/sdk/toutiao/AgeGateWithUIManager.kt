/*
 * Runs an age gate that ends by calling the callback with true (let the user in) or false
 * (blocked). ageGateWithUI first reads a stored pass flag from AgeGateStorage and returns at once
 * if it is set. Otherwise it asks AgeGateStorage.judgeAgeGateNoUI for a timestamp in seconds, a
 * window type, an age limit and a cooling-period flag, and picks a dialog from them. The date,
 * year and confirm dialogs write their verdict back through modifyAgeGateNoUI, so a later pass can
 * skip the dialogs. Failed checks end in showNotSatisfyAgeGateDialog, whose exit button reports
 * false, and most outcomes are also reported to AgeGateEventTracker.
 */
package sdk.toutiao

import android.app.Activity
import com.bytedance.ttgame.sdk.module.account.api.IAccountAgeGateCallback
import com.bytedance.ttgame.sdk.module.account.api.IAgeGateCallback
import java.util.Calendar
import timber.log.Timber

object AgeGateWithUIManager {

    private const val TAG = "AgeGateWithUIManager"

    /**
     * Entry point, also called again from the network-error retry. Every dialog path needs a
     * non-null activity: with a null activity no dialog appears and the callback is never invoked.
     * The stored-pass, check-box and unknown-type paths answer true without any UI.
     */
    @JvmStatic
    fun ageGateWithUI(activity: Activity?, callback: IAgeGateCallback?) {
        Timber.tag(TAG).d("ageGateWithUI -> activity:${activity}, callback:${callback}")

        //先检查本地有没有写入无UI拉取结果
        val localAgeGateResult = AgeGateStorage.queryAgeGateNoUI()
        //上报本地存储结果
        AgeGateEventTracker.sendAgeGateIsPassed(localAgeGateResult)
        // A stored true skips the remote check entirely. A stored false does not block by itself;
        // it only means the judgement is fetched again.
        if (localAgeGateResult) {
            //为true，说明年龄满足防沉迷要求，直接回调结果，不需要弹窗
            callback?.onResult(true)
            Timber.tag(TAG).d("ageGateWithUI -> current age gate status is true, so do nothing")
            return
        }

        //否则，去调用主端
        AgeGateStorage.judgeAgeGateNoUI(object : IAccountAgeGateCallback {
            override fun onSuccess(
                currentTimestamp: Long,
                windowType: Int,
                limitAge: Int,
                isInCoolingPeriod: Boolean,
            ) {
                Timber.tag(TAG).d(
                    "ageGateWithUI -> onSuccess, currentTimestamp:${currentTimestamp}, windowType:${windowType}, limitAge:${limitAge}, isInCoolingPeriod:${isInCoolingPeriod}"
                )
                //上报是否在冷却期内
                AgeGateEventTracker.sendAgeGateIsInCD(isInCoolingPeriod)
                // The cooling period takes precedence over the window type: the user goes straight
                // to the blocking dialog and nothing is written to storage.
                if (isInCoolingPeriod) {
                    //如果在冷却期内，直接弹窗
                    showNotSatisfyAgeGateDialog(activity, limitAge, callback)
                    Timber.tag(TAG).d("ageGateWithUI -> current is in cooling period")
                    return
                }
                // Type codes come from WindowType. For example, 1 shows the birth date picker, and
                // 4 or 5 pass immediately.
                when (windowType) {
                    WindowType.TYPE_DATE_SELECT -> {
                        showDateSelectDialog(
                            activity, currentTimestamp, limitAge, callback
                        )
                    }
                    WindowType.TYPE_CHECK_BOX_DEFAULT_SELECTED, WindowType.TYPE_CHECK_BOX_DEFAULT_NOT_SELECTED -> {
                        processCheckBox(callback)
                    }
                    WindowType.TYPE_AGE_CONFIRM -> {
                        showAgeConfirmDialog(activity, currentTimestamp, limitAge, callback)
                    }
                    WindowType.TYPE_YEAR_SELECT -> {
                        showYearSelectDialog(activity, currentTimestamp, limitAge, callback)
                    }
                    else -> {
                        //未匹配任何弹窗类型，直接放行
                        callback?.onResult(true)
                        // This branch also covers TYPE_UNKNOWN (0). No result is stored, so the
                        // next entry asks the remote side again.
                        Timber.tag(TAG)
                            .d("ageGateWithUI -> window type is not match any type dialog, windowType:${windowType}")
                    }
                }
            }

            // On failure the user can only retry. The callback is not called until a later attempt
            // resolves.
            override fun onFail(code: Int, message: String) {
                Timber.tag(TAG).d("ageGateWithUI -> onFail, code:${code}, message:${message}")
                //弹出网络错误弹窗
                showNetworkErrorDialog(activity, callback, code, message)
            }
        })
    }

    //点击勾即认为满足要求
    private fun processCheckBox(callback: IAgeGateCallback?) {
        // Both check-box types pass here without writing storage or sending a tracking event, so
        // they are judged again on the next entry.
        Timber.tag(TAG).d("processCheckBoxType")
        callback?.onResult(true)
    }

    //选择年份
    private fun showYearSelectDialog(
        activity: Activity?,
        timestamp: Long,
        limitAge: Int,
        callback: IAgeGateCallback?,
    )  {
        Timber.tag(TAG).d("showYearSelectDialog")
        activity?.let {
            YearSelectDialog.create(it) { dialog ->
                val selectedYear = (dialog as YearSelectDialog).selectedYear
                // The dialog reports 0 or less when no year was picked. The dialog is then closed
                // without calling the callback, so the flow stays unresolved.
                if (selectedYear > 0) {
                    //年份大于0，说明用户有选择，进行下一步判断
                    val calendar = Calendar.getInstance()
                    // The judge timestamp is in seconds, so it is scaled to milliseconds. The year
                    // is read in the device's default time zone.
                    calendar.timeInMillis = timestamp * 1000
                    val currentYear = calendar.get(Calendar.YEAR)
                    // Only years are compared, so month and day are ignored. With limitAge 13, a
                    // birth year exactly 13 before the current year passes even if the birthday
                    // has not yet come; a year 12 before fails.
                    if (selectedYear <= currentYear - limitAge) {
                        //如果选择的年份小于等于当前年份减去limitAge，就说明年龄满足要求
                        //写入本地存储
                        AgeGateStorage.modifyAgeGateNoUI(true)
                        AgeGateEventTracker.sendAgeGateIsRequired(true)
                        callback?.onResult(true)
                    } else {
                        //否则说明年龄不满足要求，进行拦截
                        //弹出不满足年龄弹窗
                        showNotSatisfyAgeGateDialog(activity, limitAge, callback)
                        //写入本地存储
                        AgeGateStorage.modifyAgeGateNoUI(false)
                        AgeGateEventTracker.sendAgeGateIsRequired(false)
                    }
                    Timber.tag(TAG).d("showYearSelectDialog -> selectedYear:${selectedYear}, currentYear:${currentYear}")
                } else {
                    //否则，用户没有进行选择
                    Timber.tag(TAG).d("showYearSelectDialog -> have not select year, selectedYear:${selectedYear}")
                }
                // On the failing branch the blocking dialog has already been shown, so this
                // dismissal does not close it.
                dialog.dismiss()
            }.show()
        }
    }


    //网络不可用，点击重试重新拉起流程
    private fun showNetworkErrorDialog(
        activity: Activity?, callback: IAgeGateCallback?, code: Int, message: String,
    ) {
        Timber.tag(TAG).d("showNetworkErrorDialog")
        activity?.let {
            NetworkErrorDialog.create(activity) { dialog ->
                Timber.tag(TAG).d("showNetworkErrorDialog -> click retry")
                // Retry dismisses first and then reruns the whole flow, so the stored flag is
                // checked again before the remote call.
                dialog.dismiss()

                //拉起主流程
                ageGateWithUI(activity, callback)
            }.show()

        }
    }

    //要求确认是否已满足最低年龄要求
    private fun showAgeConfirmDialog(
        activity: Activity?,
        timestamp: Long,
        limitAge: Int,
        callback: IAgeGateCallback?,
    ) {
        Timber.tag(TAG).d("showAgeConfirmDialog, activity:${activity}")
        activity?.let { safeActivity ->
            AgeConfirmDialog.create(safeActivity, limitAge) { dialog, isOverAgeLimit ->
                Timber.tag(TAG).d("showNetworkErrorDialog -> isOverAgeLimit:${isOverAgeLimit}")
                // No computation happens here: the user's answer itself becomes both the stored
                // verdict and the tracked value.
                AgeGateStorage.modifyAgeGateNoUI(isOverAgeLimit)
                AgeGateEventTracker.sendAgeGateIsRequired(isOverAgeLimit)
                // This dialog is dismissed before the blocking dialog opens, whereas the picker
                // dialogs dismiss only afterwards.
                dialog.dismiss()
                if (isOverAgeLimit) {
                    callback?.onResult(true)
                } else {
                    showNotSatisfyAgeGateDialog(safeActivity, limitAge, callback)
                }
            }.show()
        }
    }


    //日期选择弹框
    private fun showDateSelectDialog(
        activity: Activity?,
        timestamp: Long,
        limitAge: Int,
        callback: IAgeGateCallback?,
    ) {
        Timber.tag(TAG).d("showDateSelectDialog, activity:${activity}")
        activity?.let {
            DateSelectDialog.create(it) { dialog ->
                val selectedTimestamp = (dialog as DateSelectDialog).selectedTimestamp / 1000L
                if (selectedTimestamp > 0L) {
                    //传入时间戳大于0，说明用户有选择，进行下一步判断
                    val currentTimeMillis = timestamp * 1000L
                    // The cutoff is the current date moved back limitAge years, in seconds, and a
                    // birth at or before it passes. For example, with limitAge 13, a birth date
                    // exactly 13 years before today equals the cutoff and passes, while one a day
                    // later fails.
                    val limitedTimestamp = subtractYears(currentTimeMillis, limitAge) / 1000L
                    if (selectedTimestamp <= limitedTimestamp) {
                        //如果选择的时间戳小于等于当前时间减去limitAge得到的时间戳，就说明年龄满足要求
                        //写入本地存储
                        AgeGateStorage.modifyAgeGateNoUI(true)
                        AgeGateEventTracker.sendAgeGateIsRequired(true)
                        callback?.onResult(true)
                    } else {
                        //否则说明年龄不满足要求，进行拦截
                        //弹出不满足年龄弹窗
                        showNotSatisfyAgeGateDialog(it, limitAge, callback)
                        //写入本地存储
                        AgeGateStorage.modifyAgeGateNoUI(false)
                        AgeGateEventTracker.sendAgeGateIsRequired(false)
                    }
                    Timber.tag(TAG).d(
                        "showDateSelectDialog -> selectedTimestamp:${selectedTimestamp}, limitedTimestamp:${limitedTimestamp}"
                    )
                } else {
                    //否则，用户没有进行选择
                    Timber.tag(TAG).d(
                        "showDateSelectDialog -> have not select time, selectedTimestamp:${selectedTimestamp}"
                    )
                }
                dialog.dismiss()
            }.show()
        }
    }

    //不满足年龄弹窗
    internal fun showNotSatisfyAgeGateDialog(
        activity: Activity?, limitAge: Int, callback: IAgeGateCallback?,
    ) {
        Timber.tag(TAG).d("showNotSatisfyAgeGateDialog")
        activity?.let {
            // The callback gets false only when the user taps exit here; until then the caller is
            // left waiting.
            NotSatisfyAgeGateDialog.create(it, limitAge) { dialog ->
                Timber.tag(TAG).d("showNotSatisfyAgeGateDialog -> onExit")
                dialog.dismiss()
                callback?.onResult(false)
                AgeGateEventTracker.sendAgeGateNotSatisfyDialogQuit()
            }.show()

            // The show event is sent right after show() returns, once per display, while the quit
            // event follows the callback.
            AgeGateEventTracker.sendAgeGateShowNotSatisfyDialog()
        }
    }

    /**
     * Moves a millisecond timestamp back by whole years in the default time zone, keeping the
     * month, day and time of day. Calendar is lenient by default, so 29 February minus 13 years
     * lands in a non-leap year and rolls over to 1 March.
     */
    internal fun subtractYears(timestamp: Long, years: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar.set(
            calendar.get(Calendar.YEAR) - years,
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return calendar.timeInMillis
    }

    /**
     * These codes are compared against the windowType from judgeAgeGateNoUI and are also returned
     * by DefaultStrategyHelper. The interface only hosts the constants in its companion.
     */
    interface WindowType {
        companion object {
            //未知
            const val TYPE_UNKNOWN = 0

            //出生日期选择
            const val TYPE_DATE_SELECT = 1

            //确认是否满足最低年龄
            const val TYPE_AGE_CONFIRM = 2

            //出生年份选择
            const val TYPE_YEAR_SELECT = 3

            //勾选框-已勾选
            const val TYPE_CHECK_BOX_DEFAULT_SELECTED = 4

            //勾选框-未勾选
            const val TYPE_CHECK_BOX_DEFAULT_NOT_SELECTED = 5
        }
    }
}
