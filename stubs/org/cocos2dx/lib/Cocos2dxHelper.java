// Stand-in for the Cocos2d-x engine's Cocos2dxHelper (the engine is not served by any registry): one "GL" thread that runs what the Java side posts to the JS engine.
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxHelper {
    static final ExecutorService sGLThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread");
        t.setDaemon(true);
        return t;
    });

    public static void runOnGLThread(final Runnable r) {
        // This stub uses its own executor, while Cocos2d-x queues the runnable onto its GL view.
        sGLThread.execute(r);
    }
}
