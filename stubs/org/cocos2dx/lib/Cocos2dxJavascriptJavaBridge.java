// Stand-in for the Cocos2d-x engine's JS bridge (the engine is not served by any registry): the JS engine only logs each script it is given (tag "Cocos2dxJS"), so a run shows what JS was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        // This stub only logs, while Cocos2d-x runs the script.
        Log.i("Cocos2dxJS", value);
        return 0;
    }
}
