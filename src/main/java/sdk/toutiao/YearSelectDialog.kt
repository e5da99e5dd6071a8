/*
 * Year-of-birth dialog whose selectedYear gives the year-select answer. The caller reads the year
 * and dismisses the dialog from onConfirm.
 */
package sdk.toutiao

import android.app.Activity
import android.app.Dialog
import android.widget.NumberPicker
import com.bytedance.ttgame.channel.R
import java.util.Calendar

/** Asks for the year of birth; onConfirm is called when the user presses OK. */
class YearSelectDialog private constructor(activity: Activity, onConfirm: (Dialog) -> Unit) :
    AgeGateDialog(activity) {

    private val yearPicker = NumberPicker(activity).apply {
        id = R.id.age_gate_input
        // The year is read once, when the dialog is built.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // The picker spans the last 120 years: with current year Y, it offers Y-120 to Y.
        minValue = year - 120
        maxValue = year
        // The picker starts on the current year, so OK without scrolling gives Y, which fails any
        // positive limit age.
        value = year
        // Scrolling stops at both ends instead of jumping between the oldest and the current year.
        wrapSelectorWheel = false
    }

    /** The year shown in the picker. */
    val selectedYear: Int
        get() = yearPicker.value

    init {
        setContent(
            context.getString(R.string.age_gate_year_title),
            yearPicker,
            okButton(R.string.age_gate_ok) { onConfirm(this) }
        )
    }

    companion object {
        fun create(activity: Activity, onConfirm: (Dialog) -> Unit) = YearSelectDialog(activity, onConfirm)
    }
}
