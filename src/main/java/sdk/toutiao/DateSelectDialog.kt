/*
 * Date-of-birth dialog. selectedTimestamp gives milliseconds, the form the date-select stage
 * takes, and the caller dismisses the dialog inside onConfirm.
 */
package sdk.toutiao

import android.app.Activity
import android.app.Dialog
import android.widget.DatePicker
import com.bytedance.ttgame.channel.R
import java.util.Calendar

/** Asks for the date of birth; onConfirm is called when the user presses OK. */
class DateSelectDialog private constructor(activity: Activity, onConfirm: (Dialog) -> Unit) :
    AgeGateDialog(activity) {

    /**
     * The input id follows AgeGateDialog's convention, so the picker can be found by
     * R.id.age_gate_input.
     */
    private val datePicker = DatePicker(activity).apply { id = R.id.age_gate_input }

    /** The picked date at 00:00 local time, in milliseconds. */
    val selectedTimestamp: Long
        get() = Calendar.getInstance().apply {
            // clear() zeroes the time fields first, so the result is local midnight and not the
            // current time of day. Months are 0-based in both DatePicker and Calendar.
            clear()
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }.timeInMillis

    init {
        setContent(
            context.getString(R.string.age_gate_date_title),
            datePicker,
            okButton(R.string.age_gate_ok) { onConfirm(this) }
        )
    }

    companion object {
        fun create(activity: Activity, onConfirm: (Dialog) -> Unit) = DateSelectDialog(activity, onConfirm)
    }
}
