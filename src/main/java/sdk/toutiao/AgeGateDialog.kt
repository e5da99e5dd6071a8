/*
 * Shared layout builder for the age-gate dialogs. Each subclass calls setContent once in its init,
 * with the message and then its views in display order. Button clicks only run the given lambdas,
 * so closing is up to the callers.
 */
package sdk.toutiao

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ttgame.channel.R

/**
 * Base of the age-gate dialogs: a message, then the input and buttons, stacked vertically. The
 * dialogs cannot be cancelled; they close only through their buttons. The input has the id
 * R.id.age_gate_input, the confirming button R.id.age_gate_ok and the refusing one R.id.age_gate_no.
 */
abstract class AgeGateDialog(activity: Activity) : Dialog(activity) {

    init {
        // Back presses and outside taps are ignored, so each subclass's callback must dismiss the
        // dialog itself.
        setCancelable(false)
    }

    protected fun setContent(message: CharSequence, vararg views: View) {
        // The padding is 16dp converted to pixels and truncated: at density 2.625 that is 42px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = message })
            // Views are stacked under the message in the order they are passed, so the input comes
            // before the button.
            views.forEach { addView(it) }
        })
    }

    /**
     * Sets the shared id so the confirming or refusing button can be found by R.id lookups.
     */
    protected fun button(viewId: Int, textRes: Int, onClick: () -> Unit): Button =
        Button(context).apply {
            id = viewId
            setText(textRes)
            setOnClickListener { onClick() }
        }

    protected fun okButton(textRes: Int, onClick: () -> Unit) = button(R.id.age_gate_ok, textRes, onClick)
}
