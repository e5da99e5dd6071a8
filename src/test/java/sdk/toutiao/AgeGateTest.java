/*
 * Drives the age gate through the static CCBytedance calls the JS side makes, on an app started by
 * AppRun, and reads each outcome from the JudgeAgeResult calls the app sends back to JS. The
 * device's network country, set on Robolectric's TelephonyManager shadow before a check, decides
 * which UI appears: a date picker for "us", a yes/no confirmation for "de", a year picker for
 * "br", and none for a code the tests expect to pass without UI. Each test waits for the newest
 * shown dialog of the expected class, presses its buttons by resource id, then waits for the whole
 * expected list of results. The listeners are static, so they are registered once per JVM and
 * every test must call start first.
 */
package sdk.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MD.NJavaBytedance.CCBytedance;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bytedance.ttgame.channel.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13 and 14: the age gate as the JS side runs it (CCBytedance on the running app). */
@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {
    /**
     * Result strings sent to JS: the first argument 0 is a pass and -1 a refusal, and the quoted
     * value is the limit age, 13 for the "us" and "de" checks.
     */
    static final String PASS13 = "BytedanceDelegate.JudgeAgeResult(0,'13')";
    static final String FAIL13 = "BytedanceDelegate.JudgeAgeResult(-1,'13')";
    /**
     * Read once when the class loads; the year-picker tests build birth years from it.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    // NJavaBytedance's listeners are static, so the JS side's CCBytedance.Go() registers them once.
    static boolean listening;
    /**
     * Set by start; setCountry and the network test reach the application's system services
     * through it, so nothing may use it before start.
     */
    AppActivity act;

    /**
     * Starts the app and sets the country before any check runs; the static listeners are
     * registered only on the first call in the JVM.
     */
    void start(String country) {
        act = AppRun.start();
        setCountry(country);
        if (!listening) {
            CCBytedance.Go();
            listening = true;
        }
    }

    /**
     * Changes only the network country ISO; the retry test changes it between attempts and expects
     * the retried check to use the new value.
     */
    void setCountry(String country) {
        shadowOf(act.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso(country);
    }

    /**
     * All JudgeAgeResult calls sent so far, oldest first, with every other JS call dropped; the
     * list grows over a test, so callers compare the whole history.
     */
    static List<String> results() {
        return AppRun.js().stream().filter(s -> s.startsWith("BytedanceDelegate.JudgeAgeResult"))
                .collect(Collectors.toList());
    }

    /**
     * Waits until at least as many results as expected have arrived, then requires the list to
     * equal them exactly, so an extra, missing or reordered result fails; with two expected, it
     * waits for two and compares both.
     */
    static void awaitResults(String... expected) {
        AppRun.waitUntil("JudgeAgeResult x" + expected.length, () -> results().size() >= expected.length);
        assertEquals(Arrays.asList(expected), results());
    }

    /**
     * Looks only at the most recently created dialog: it must be of the given class and showing,
     * so an older dialog of that class, or one hidden behind a newer dialog, is never returned.
     */
    static <T extends Dialog> T dialog(Class<T> type) {
        AppRun.waitUntil(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * Calendar.MONTH is zero-based, the same as DatePicker.updateDate expects, so the fields pass
     * over unchanged before OK is pressed.
     */
    static void pickDate(Dialog d, Calendar c) {
        ((DatePicker) d.findViewById(R.id.age_gate_input))
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(d, R.id.age_gate_ok);
    }

    @Test
    public void dateSelectInUsPassesOnTheCutoffDayAndIsStored() {
        start("us");
        CCBytedance.JudgeAge();
        Dialog d = dialog(DateSelectDialog.class);
        // The same day and month 13 years back is the boundary: the user turns 13 today, and the
        // test expects a pass.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -13);
        pickDate(d, birth);
        awaitResults(PASS13);

        // the stored pass answers at once, without a dialog
        CCBytedance.JudgeAge();
        awaitResults(PASS13, PASS13);
        // The newest dialog is still the date dialog from the first check, which proves the second
        // answer came without any dialog.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tooYoungDateShowsNotSatisfiedThenTheCoolingPeriodSkipsTheInput() {
        start("us");
        CCBytedance.JudgeAge();
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -13);
        // One day later than the boundary: the user turns 13 tomorrow, one day short of the limit.
        birth.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(dialog(DateSelectDialog.class), birth);
        NotSatisfyAgeGateDialog n = dialog(NotSatisfyAgeGateDialog.class);
        // The message is found as the first child of the OK button's parent, so this depends on
        // the layout keeping the text first in that group.
        TextView text = (TextView) ((ViewGroup) n.findViewById(R.id.age_gate_ok).getParent()).getChildAt(0);
        assertTrue(text.getText().toString(), text.getText().toString().contains("13"));
        assertEquals(0, results().size()); // false only once the user exits
        click(n, R.id.age_gate_ok);
        // The refusal is sent only after OK on the not-satisfied dialog.
        awaitResults(FAIL13);

        // in the cooling period the next check goes straight to the not-satisfied dialog
        CCBytedance.JudgeAge();
        // No date dialog comes first this time; the not-satisfied dialog is the newest one shown.
        click(dialog(NotSatisfyAgeGateDialog.class), R.id.age_gate_ok);
        awaitResults(FAIL13, FAIL13);
    }

    @Test
    public void ageConfirmInGermanyAnsweredNoIsRefused() {
        start("de");
        CCBytedance.JudgeAge();
        // Answering No leads to the same not-satisfied dialog and refusal, with limit 13, as a
        // too-young date.
        click(dialog(AgeConfirmDialog.class), R.id.age_gate_no);
        click(dialog(NotSatisfyAgeGateDialog.class), R.id.age_gate_ok);
        awaitResults(FAIL13);
    }

    @Test
    public void yearSelectInBrazilComparesYearsOnly() {
        start("br");
        CCBytedance.JudgeAge();
        YearSelectDialog d = dialog(YearSelectDialog.class);
        // born in (this year - 18): passes even if the 18th birthday is later this year
        ((NumberPicker) d.findViewById(R.id.age_gate_input)).setValue(YEAR - 18);
        click(d, R.id.age_gate_ok);
        // Brazil's limit is 18, so the pass carries '18' and not '13'.
        awaitResults("BytedanceDelegate.JudgeAgeResult(0,'18')");
    }

    @Test
    public void networkErrorRetryStartsAgainAndAnUnknownCountryPasses() {
        start("us");
        ConnectivityManager cm = act.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored before the retry.
        NetworkInfo up = cm.getActiveNetworkInfo();
        // With no active network, JudgeAge shows the network error dialog instead of any age
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        CCBytedance.JudgeAge();
        NetworkErrorDialog n = dialog(NetworkErrorDialog.class);

        shadowOf(cm).setActiveNetworkInfo(up);
        setCountry("aq"); // no strategy for it: the check box, which passes without UI
        // OK on the error dialog starts the whole check again, now with the restored network and
        // the new country.
        click(n, R.id.age_gate_ok);
        awaitResults(PASS13);
        // The error dialog is still the newest, so no age dialog was shown before the pass.
        assertSame(n, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noUiHandsTheWindowToTheGameAndJudgesItsInput() {
        start("br");
        CCBytedance.JudgeAgeNoUI();
        // Code 3 asks the game to collect the age in its own UI; it is sent once for JudgeAgeNoUI
        // and again after each input that may be retried.
        String ask = "BytedanceDelegate.JudgeAgeResult(3,'18')", pass = "BytedanceDelegate.JudgeAgeResult(0,'18')";
        awaitResults(ask);
        // By year comparison, a birth year of YEAR - 17 is under 18; with the last argument 1 the
        // app asks again with another code-3 call instead of refusing.
        CCBytedance.InputAgeNoUI(3, String.valueOf(YEAR - 17), 1); // too young, may retry: asked again
        awaitResults(ask, ask);
        // YEAR - 18 reaches 18 by year alone, so this input passes and is stored for the next
        // call.
        CCBytedance.InputAgeNoUI(3, String.valueOf(YEAR - 18), 0);
        awaitResults(ask, ask, pass);
        CCBytedance.JudgeAgeNoUI(); // stored
        awaitResults(ask, ask, pass, pass);
    }
}
