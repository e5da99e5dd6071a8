/*
 * Bridges the Cocos JavaScript layer and NJavaBytedance. Each static entry point posts its
 * NJavaBytedance call to the UI thread through the activity. Go also registers listeners for the
 * AgeResult, GoResult and LoginResult events, then calls NJavaBytedance.Go() in the same UI-thread
 * task, with the listeners added first. Each listener moves to the Cocos GL thread and turns the
 * event detail into a BytedanceDelegate script call run through evalString.
 */
package MD.NJavaBytedance;

import MD.NJavaBase.ICallbackQWEvent;
import MD.NJavaBase.NJavaBase;
import MD.NJavaBase.QWEvent;

import android.app.Activity;
import android.util.Log;

import com.bytedance.ttgame.rocketapi.account.AgeGateResult;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class CCBytedance {
    public static final String Tag = "CCBytedance";
    public static void Go() {
        class MRunnable implements Runnable
        {
            @Override
            public void run()
            {
                NJavaBytedance.addEventListener("AgeResult", new ICallbackQWEvent() {
                    @Override
                    public void reCall(QWEvent evt) {
                        class MRunnable2 implements Runnable
                        {
                            @Override
                            public void run()
                            {
                                // The stage comes from the event detail, which must be an Integer,
                                // while the limit age is read separately from NJavaBytedance. With
                                // no age result the limit is an empty string: stage 1 with limit
                                // 18 gives BytedanceDelegate.JudgeAgeResult(1,'18'), and stage 1
                                // with no result gives JudgeAgeResult(1,'').
                                Integer stage = (Integer)evt.Details;
                                AgeGateResult ageGateResult = NJavaBytedance.GetAgeGateResult();
                                String limitAge = ageGateResult == null ? "" : String.valueOf(ageGateResult.getLimitAge());
                                String msg = String.format("BytedanceDelegate.JudgeAgeResult(%d,'%s')", stage, limitAge);
                                Log.d(Tag, "recall===" + msg);
                                Cocos2dxJavascriptJavaBridge.evalString(msg);
                                Log.d(Tag, "recall end");
                            }
                        }
                        // Script evaluation is posted to the GL thread rather than run on the
                        // thread that delivers the event.
                        Cocos2dxHelper.runOnGLThread(new MRunnable2());
                    }
                });

                NJavaBytedance.addEventListener("GoResult", new ICallbackQWEvent() {
                    @Override
                    public void reCall(QWEvent evt) {
                        class MRunnable2 implements Runnable
                        {
                            @Override
                            public void run()
                            {
                                // The detail must be an Integer; for example, 0 becomes
                                // BytedanceDelegate.GoResult(0).
                                Integer r = (Integer)evt.Details;
                                String msg = String.format("BytedanceDelegate.GoResult(%d)", r);
                                Log.d(Tag, "recall===" + msg);
                                Cocos2dxJavascriptJavaBridge.evalString(msg);
                                Log.d(Tag, "recall end");
                            }
                        }
                        Cocos2dxHelper.runOnGLThread(new MRunnable2());
                    }
                });

                NJavaBytedance.addEventListener("LoginResult", new ICallbackQWEvent() {
                    @Override
                    public void reCall(QWEvent evt) {
                        class MRunnable2 implements Runnable
                        {
                            @Override
                            public void run()
                            {
                                // The detail string is wrapped in double quotes as a script string
                                // literal, so abc becomes BytedanceDelegate.LoginResult("abc"). It
                                // is logged through NJavaBase.logOut instead of Log.d.
                                String r = (String)evt.Details;
                                String msg = String.format("BytedanceDelegate.LoginResult(\"%s\")", r);
                                NJavaBase.logOut(Tag, "uid recall===" + msg);
                                Cocos2dxJavascriptJavaBridge.evalString(msg);
                                Log.d(Tag, "recall end");
                            }
                        }
                        Cocos2dxHelper.runOnGLThread(new MRunnable2());
                    }
                });

                // Runs only after all three listeners have been added, within the same UI-thread
                // task.
                NJavaBytedance.Go();
            }
        }
        // The activity is read on the calling thread. Unless Go is already running on the UI
        // thread, it returns before the listeners are registered.
        Activity act = NJavaBase.getActivity();
        act.runOnUiThread(new MRunnable());
    }

    /**
     * Like the entry points after it, this only forwards the call to NJavaBytedance on the UI
     * thread.
     */
    public static void AutoLoginWithPoorNetwork() {
        class MRunnable implements Runnable
        {
            @Override
            public void run()
            {
                NJavaBytedance.AutoLoginWithPoorNetwork();
            }
        }
        Activity act = NJavaBase.getActivity();
        act.runOnUiThread(new MRunnable());
    }

    public static void JudgeAge() {
        class MRunnable implements Runnable
        {
            @Override
            public void run()
            {
                NJavaBytedance.JudgeAge();
            }
        }
        Activity act = NJavaBase.getActivity();
        act.runOnUiThread(new MRunnable());
    }

    public static void JudgeAgeNoUI() {
        class MRunnable implements Runnable
        {
            @Override
            public void run()
            {
                NJavaBytedance.JudgeAgeNoUI();
            }
        }
        Activity act = NJavaBase.getActivity();
        act.runOnUiThread(new MRunnable());
    }

    public static void InputAgeNoUI(final int windowType, final String customLimitAgeHint, final int canRetry) {
        class MRunnable implements Runnable
        {
            @Override
            public void run()
            {
                // The arguments are logged first. canRetry arrives as an int, and only the value 1
                // becomes true, so 0 and 2 both pass false.
                NJavaBase.logOut(Tag, String.format("InputAgeNoUI wtype:%d v:%s canRetry:%d", windowType, customLimitAgeHint, canRetry));
                NJavaBytedance.InputAgeNoUI(windowType, customLimitAgeHint, canRetry == 1);
            }
        }
        Activity act = NJavaBase.getActivity();
        act.runOnUiThread(new MRunnable());
    }
    public static void AutoLoginWithPoorNetworkNoUI() {
        class MRunnable implements Runnable
        {
            @Override
            public void run()
            {
                NJavaBytedance.AutoLoginWithPoorNetworkNoUI();
            }
        }
        Activity act = NJavaBase.getActivity();
        act.runOnUiThread(new MRunnable());
    }
}
