/*
 * Handles the Java side of the game's JS glue. Log lines are forwarded to Logcat under the
 * caller's own tag. The back button is sent to JS by queuing an evalString call on the GL thread,
 * where the Cocos2d-x JS engine runs.
 */
package MD.NJavaCC;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The Java side of the game's JS glue: log lines and the back button. JS is reached the way
 * NJavaBase does it, on the GL thread through Cocos2dxJavascriptJavaBridge.
 */
public class CCJS {
    static String Tag = "CCJS";

    /** Called first by the app's initLogic. Nothing is kept between calls, so it only logs. */
    public static void go() {
        Log.d(Tag, "go");
    }

    /**
     * Uses the game's tag instead of Tag, so script logs are filtered by the script's own names.
     */
    public static void logOut(String tag, String text) {
        Log.d(tag, text);
    }

    /** Tells JS that the back button was pressed: AppDelegate.onBackPressed(); */
    public static void onBackPressed() {
        // The call is queued, so it returns before JS has handled the press.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.onBackPressed();");
            }
        });
    }
}
