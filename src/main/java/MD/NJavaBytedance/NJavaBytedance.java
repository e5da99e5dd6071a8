/*
 * Static bridge between the game and the Bytedance SDK. Most entry points first make sure
 * SdkCoreData is bound to the current application context. They then call the SDK and report back
 * by posting a QWEvent to g_Events on the UI thread. The age-gate calls store the limit age in
 * m_AgeGateResult just before posting, so "AgeResult" listeners can read it through
 * GetAgeGateResult. The no-UI flow has two steps: JudgeAgeNoUI raises a stage, the game asks the
 * user, and InputAgeNoUI judges and stores the answer. Both go through AgeGateStorage, so a stored
 * pass or failure shapes every later call.
 */
package MD.NJavaBytedance;

import MD.NJavaBase.ICallbackQWEvent;
import MD.NJavaBase.NJavaBase;
import MD.NJavaBase.QWEvent;
import MD.NJavaBase.QWEventDispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustFactory;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.SdkEngineCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.account.GuestAccount;
import com.bytedance.ttgame.rocketapi.account.AgeGateResult;
import com.bytedance.ttgame.sdk.module.account.api.IAccountAgeGateCallback;
import com.bytedance.ttgame.sdk.module.account.api.IAgeGateCallback;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.applog.TeaAgent;

import java.util.Calendar;

import org.json.JSONObject;

import sdk.main.SdkInitializer;
import sdk.toutiao.AgeGateStorage;
import sdk.toutiao.AgeGateWithUIManager;
import sdk.toutiao.DefaultStrategyHelper;

/**
 * The Bytedance game SDK for the game: init, login, age gate, language, Adjust and the event log.
 * Results are raised as events on the UI thread: "GoResult" (Integer: 0 on success, else the
 * SdkInitializer failure code), "LoginResult" (String uid) and "AgeResult" (Integer stage).
 * <p>
 * Stages of "AgeResult" (GetAgeGateResult() then holds the limit age, when one is known):
 * <ul>
 * <li>{@link #AGE_PASSED} 0: the user is old enough (or the country needs no input);</li>
 * <li>1, 2, 3 (no-UI only): the game must ask the user with its own UI, for this window type of
 *     AgeGateWithUIManager.WindowType, and pass the answer to InputAgeNoUI(stage, value, canRetry):
 *     1 date select (value = birth date in ms), 2 age confirm (value "1" = over the limit age),
 *     3 year select (value = birth year);</li>
 * <li>{@link #AGE_NOT_SATISFIED} -1: too young, or in the cooling period after a failure;</li>
 * <li>{@link #AGE_NETWORK_ERROR} -2 (no-UI only): the check needs the network; try again.</li>
 * </ul>
 * The SDK data (app context and config) is filled on first use from the manifest meta-data
 * GSDK_APP_ID, GSDK_CHANNEL_OP and GSDK_INIT_TIMEOUT (ms, integer).
 */
public class NJavaBytedance {
    /**
     * Log tag for the SDK init messages.
     */
    static String Tag = "NJavaBytedance";
    public static final int AGE_PASSED = 0;
    public static final int AGE_NOT_SATISFIED = -1;
    public static final int AGE_NETWORK_ERROR = -2;

    /**
     * One dispatcher shared by every raise call. Listeners come only through addEventListener, and
     * this class never removes them.
     */
    static QWEventDispatcher g_Events = new QWEventDispatcher();
    /**
     * Null until the first age-gate answer. Each age-gate path assigns it before posting its
     * "AgeResult", so the value matches the most recently posted result.
     */
    static AgeGateResult m_AgeGateResult = null;

    public static void addEventListener(String evtName, ICallbackQWEvent callback) {
        g_Events.addEventListener(evtName, callback);
    }

    /**
     * Posts the dispatch through Activity.runOnUiThread, so SDK callbacks on worker threads reach
     * listeners on the UI thread. When raise is already on the UI thread, runOnUiThread runs the
     * dispatch at once. Integer stages and codes arrive boxed as the event's Details.
     */
    static void raise(final String evtName, final Object details) {
        NJavaBase.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                g_Events.dispatchEvent(new QWEvent(evtName, details));
            }
        });
    }

    /**
     * Reads this package's own manifest meta-data. NameNotFoundException cannot be handled here,
     * so it is rethrown unchecked to the caller.
     */
    static Bundle metaData(Context ctx) {
        try {
            return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** SdkCoreData for the running application, filled when it does not hold its context yet. */
    static SdkCoreData sdkData() {
        Context app = NJavaBase.getActivity().getApplicationContext();
        SdkCoreData data = SdkCoreData.getInstance();
        // The contexts are compared by identity. The first call, or a different application
        // context, runs init again; later calls reuse the data as it is.
        if (data.getAppContext() != app) {
            Bundle meta = metaData(app);
            // String.valueOf keeps an app id written as digits usable, because the Bundle stores
            // it as an Integer and getString would give null. getInt gives 0 when
            // GSDK_INIT_TIMEOUT is missing.
            data.init(app, new SdkConfig(String.valueOf(meta.get("GSDK_APP_ID")),
                    meta.getString("GSDK_CHANNEL_OP"), meta.getInt("GSDK_INIT_TIMEOUT")));
        }
        return data;
    }

    public static void Go() {
        // The SDK answers on its callback. Either outcome reaches the game only as a "GoResult"
        // event.
        SdkInitializer.Companion.initSdk(sdkData().getConfig(), new ICallback<SdkEngineCallback>() {
            @Override
            public void onSuccess(SdkEngineCallback result) {
                Log.d(Tag, "init success did:" + result.did);
                raise("GoResult", 0);
            }

            @Override
            public void onFailed(SdkEngineCallback result) {
                Log.d(Tag, "init failed " + result.code + " " + result.message);
                // The failure code is passed through unchanged, so the game compares it against
                // SdkInitializer's codes.
                raise("GoResult", result.code);
            }
        }, false);
    }

    /** The guest sign-in needs no UI, so both forms sign in the same way. */
    public static void AutoLoginWithPoorNetwork() {
        // GuestAccount.signIn returns the uid directly, and that uid becomes the event's payload.
        raise("LoginResult", GuestAccount.signIn(sdkData().getAppContext()));
    }

    public static void AutoLoginWithPoorNetworkNoUI() {
        AutoLoginWithPoorNetwork();
    }

    /**
     * The limit age the default strategy picks for the device's country, wrapped as the SDK's
     * result type.
     */
    static AgeGateResult limitForCountry() {
        return new AgeGateResult(DefaultStrategyHelper.Companion.ageLimitDefaultStrategy());
    }

    public static void JudgeAge() {
        // Called only for its side effect, so the UI manager finds SdkCoreData bound before it
        // shows any dialog.
        sdkData();
        AgeGateWithUIManager.ageGateWithUI(NJavaBase.getActivity(), new IAgeGateCallback() {
            @Override
            public void onResult(boolean result) {
                // The UI flow returns only a boolean, so the stored limit comes from the country
                // default.
                m_AgeGateResult = limitForCountry();
                raise("AgeResult", result ? AGE_PASSED : AGE_NOT_SATISFIED);
            }
        });
    }

    /** Like JudgeAge, but a window that needs input is handed to the game as its stage. */
    public static void JudgeAgeNoUI() {
        sdkData();
        // A pass stored earlier answers at once, with no network and no window, and is never asked
        // again.
        if (AgeGateStorage.queryAgeGateNoUI()) {
            m_AgeGateResult = limitForCountry();
            raise("AgeResult", AGE_PASSED);
            return;
        }
        AgeGateStorage.judgeAgeGateNoUI(new IAccountAgeGateCallback() {
            @Override
            public void onSuccess(long currentTimestamp, int windowType, int limitAge, boolean isInCoolingPeriod) {
                // The limit from the check is stored even when the stage is not a pass.
                m_AgeGateResult = new AgeGateResult(limitAge);
                // Cooling comes first: a recent stored failure blocks input whatever window type
                // applies.
                if (isInCoolingPeriod)
                    raise("AgeResult", AGE_NOT_SATISFIED);
                else if (windowType >= AgeGateWithUIManager.WindowType.TYPE_DATE_SELECT
                        && windowType <= AgeGateWithUIManager.WindowType.TYPE_YEAR_SELECT)
                    raise("AgeResult", windowType);
                else
                    raise("AgeResult", AGE_PASSED);
            }

            @Override
            public void onFail(int code, String message) {
                // Every failure code, including AgeGateStorage's no-network one, is reported as a
                // network error.
                raise("AgeResult", AGE_NETWORK_ERROR);
            }
        });
    }

    /**
     * Turns the game's answer into a number. Surrounding spaces are ignored, so " 2005 " gives
     * 2005. Empty or non-numeric text gives 0, which InputAgeNoUI treats as nothing picked.
     */
    static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Judges what the game's own UI gathered for windowType (see the class doc for the values) by
     * AgeGateWithUIManager's rules. Nothing picked asks again (the same stage). Too young: with
     * canRetry the stage is asked again and nothing is stored; otherwise the failure is stored
     * (which starts the cooling period) and AGE_NOT_SATISFIED is raised.
     */
    public static void InputAgeNoUI(final int windowType, final String customLimitAgeHint, final boolean canRetry) {
        sdkData();
        // The check runs again to get the current time, the limit age and the cooling state. The
        // stage is taken from the game's windowType argument, not from the callback's type.
        AgeGateStorage.judgeAgeGateNoUI(new IAccountAgeGateCallback() {
            @Override
            public void onSuccess(long currentTimestamp, int type, int limitAge, boolean isInCoolingPeriod) {
                m_AgeGateResult = new AgeGateResult(limitAge);
                if (isInCoolingPeriod) {
                    raise("AgeResult", AGE_NOT_SATISFIED);
                    return;
                }
                long value = number(customLimitAgeHint);
                Calendar now = Calendar.getInstance();
                // AgeGateStorage answers in seconds, and Calendar works in milliseconds.
                now.setTimeInMillis(currentTimestamp * 1000L);
                boolean passed;
                // Zero or a negative value means the game's UI returned no pick.
                boolean picked = value > 0;
                if (windowType == AgeGateWithUIManager.WindowType.TYPE_DATE_SELECT) {
                    // The threshold is the same month and day limitAge years back, keeping the
                    // current time of day. For example, with limitAge 13, a birth date at local
                    // midnight exactly 13 years ago (as DateSelectDialog gives) is earlier than
                    // the threshold, so the user passes on their birthday.
                    now.set(now.get(Calendar.YEAR) - limitAge, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    // Both sides are cut to whole seconds before the comparison.
                    passed = value / 1000L <= now.getTimeInMillis() / 1000L;
                } else if (windowType == AgeGateWithUIManager.WindowType.TYPE_YEAR_SELECT) {
                    // With current year Y and limitAge 13, a birth year of Y-13 or earlier passes;
                    // Y-12 fails.
                    passed = value <= now.get(Calendar.YEAR) - limitAge;
                } else if (windowType == AgeGateWithUIManager.WindowType.TYPE_AGE_CONFIRM) {
                    passed = value == 1;
                    // Any answer is a definite choice here: "1" passes and any other value, such
                    // as "0", fails.
                    picked = true;
                } else {
                    // An unknown stage is treated as passed, and nothing is stored.
                    raise("AgeResult", AGE_PASSED);
                    return;
                }
                // An unpicked value always repeats the stage. A too-young answer repeats it only
                // with canRetry, and nothing is stored. For example, canRetry false with year Y-12
                // falls through and stores the failure.
                if (!picked || (!passed && canRetry)) {
                    raise("AgeResult", windowType);
                    return;
                }
                // The answer is stored before the event. A stored pass skips later checks; a
                // stored failure starts the cooling period that JudgeAgeNoUI reports.
                AgeGateStorage.modifyAgeGateNoUI(passed);
                raise("AgeResult", passed ? AGE_PASSED : AGE_NOT_SATISFIED);
            }

            @Override
            public void onFail(int code, String message) {
                raise("AgeResult", AGE_NETWORK_ERROR);
            }
        });
    }

    /**
     * Returns null until an age-gate call has answered.
     */
    public static AgeGateResult GetAgeGateResult() {
        return m_AgeGateResult;
    }

    /** Sets the language of the SDK's texts; "" means the device's language. */
    public static void ChangeLanguage(String lang) {
        // Changes the shared SDK config object in place. An empty string takes
        // NJavaBase.getLang().
        sdkData().getConfig().language = lang.isEmpty() ? NJavaBase.getLang() : lang;
    }

    /** Starts Adjust with the manifest's ADJUST_APP_TOKEN, reporting to ADJUST_URL only. */
    public static void InitAdjust() {
        // The app context comes from sdkData, so the SDK data is bound before Adjust starts.
        Context app = sdkData().getAppContext();
        Bundle meta = metaData(app);
        String url = meta.getString("ADJUST_URL");
        // The base, GDPR and subscription endpoints all get the same manifest URL before
        // Adjust.onCreate starts the SDK.
        AdjustFactory.setBaseUrl(url);
        AdjustFactory.setGdprUrl(url);
        AdjustFactory.setSubscriptionUrl(url);
        // The token comes from the manifest, and the environment is fixed to production.
        Adjust.onCreate(new AdjustConfig(app, meta.getString("ADJUST_APP_TOKEN"), AdjustConfig.ENVIRONMENT_PRODUCTION));
    }

    /** Writes the event to the SDK's event log. */
    public static void onEvent(String eventName, JSONObject params) {
        // Passes the event to TeaAgent unchanged, with no SDK data setup first.
        TeaAgent.onEvent(eventName, params);
    }
}
