/*
 * Dead-end dialog for a user under limitAge, with the message formatted from limitAge. Exit is its
 * only way out: it just hands the dialog to onExit, which decides what happens next, since back
 * cannot close it.
 */
package sdk.toutiao

import android.app.Activity
import android.app.Dialog
import com.bytedance.ttgame.channel.R

/** Tells the user that the limit age is not reached; onExit is called when the user presses Exit. */
class NotSatisfyAgeGateDialog private constructor(
    activity: Activity, limitAge: Int, onExit: (Dialog) -> Unit,
) : AgeGateDialog(activity) {

    init {
        setContent(
            context.getString(R.string.age_gate_not_satisfy_text, limitAge),
            okButton(R.string.age_gate_exit) { onExit(this) }
        )
    }

    companion object {
        fun create(activity: Activity, limitAge: Int, onExit: (Dialog) -> Unit) =
            NotSatisfyAgeGateDialog(activity, limitAge, onExit)
    }
}
