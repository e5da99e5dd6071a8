/*
 * One-button dialog for a failed network check. Retry only calls onRetry with the dialog. The
 * dialog cannot be cancelled, so the caller must dismiss it and run the check again.
 */
package sdk.toutiao

import android.app.Activity
import android.app.Dialog
import com.bytedance.ttgame.channel.R

/** Tells the user that the network failed; onRetry is called when the user presses Retry. */
class NetworkErrorDialog private constructor(activity: Activity, onRetry: (Dialog) -> Unit) :
    AgeGateDialog(activity) {

    init {
        setContent(
            context.getString(R.string.age_gate_network_error_text),
            okButton(R.string.age_gate_retry) { onRetry(this) }
        )
    }

    companion object {
        fun create(activity: Activity, onRetry: (Dialog) -> Unit) = NetworkErrorDialog(activity, onRetry)
    }
}
