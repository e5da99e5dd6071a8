/*
 * Each call sends one TeaAgent event. Most carry a single boolean field; the not-satisfy dialog's
 * show and quit events carry none. The parameter name decides the field (satisfied goes to
 * is_satisfied).
 */
package sdk.toutiao

import com.ss.android.common.applog.TeaAgent
import org.json.JSONObject

/** Reports the steps of the age gate to the SDK's event log. */
object AgeGateEventTracker {

    fun sendAgeGateIsPassed(passed: Boolean) {
        TeaAgent.onEvent("age_gate_is_passed", JSONObject().put("is_passed", passed))
    }

    fun sendAgeGateIsInCD(inCoolingPeriod: Boolean) {
        TeaAgent.onEvent("age_gate_is_in_cd", JSONObject().put("is_in_cd", inCoolingPeriod))
    }

    fun sendAgeGateIsRequired(satisfied: Boolean) {
        TeaAgent.onEvent("age_gate_is_required", JSONObject().put("is_satisfied", satisfied))
    }

    fun sendAgeGateShowNotSatisfyDialog() {
        TeaAgent.onEvent("age_gate_not_satisfy_dialog_show", JSONObject())
    }

    fun sendAgeGateNotSatisfyDialogQuit() {
        TeaAgent.onEvent("age_gate_not_satisfy_dialog_quit", JSONObject())
    }
}
