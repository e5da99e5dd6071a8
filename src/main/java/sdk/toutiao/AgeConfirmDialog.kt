/*
 * Yes/No dialog for the age-confirm window. The message gets limitAge as its format argument. Each
 * button hands the dialog itself to onAnswer, which must dismiss it, because the dialog cannot be
 * cancelled.
 */
package sdk.toutiao

import android.app.Activity
import android.app.Dialog
import com.bytedance.ttgame.channel.R

/** Asks whether the user is limitAge or older; onAnswer gets true for Yes and false for No. */
class AgeConfirmDialog private constructor(
    activity: Activity, limitAge: Int, onAnswer: (Dialog, Boolean) -> Unit,
) : AgeGateDialog(activity) {

    /**
     * Yes is the confirming button (R.id.age_gate_ok) and No the refusing one. A click only calls
     * onAnswer; it does not close the dialog.
     */
    init {
        setContent(
            context.getString(R.string.age_gate_confirm_text, limitAge),
            okButton(R.string.age_gate_yes) { onAnswer(this, true) },
            button(R.id.age_gate_no, R.string.age_gate_no) { onAnswer(this, false) }
        )
    }

    companion object {
        /**
         * The constructor is private, so dialogs are made only through create.
         */
        fun create(activity: Activity, limitAge: Int, onAnswer: (Dialog, Boolean) -> Unit) =
            AgeConfirmDialog(activity, limitAge, onAnswer)
    }
}
