/*
 * Splash counterpart of IAd. It has no type and no separate reload step: show both loads and plays
 * the ad, and reports through ICallbackLight.
 */
package MD.NJavaBase;

/**
 * A splash ad: show loads and plays it, reporting 0 ready, 2 reward, 3 closed, anything else an
 * error through the callback.
 */
public interface ISplashAd {
    int getPriority();
    boolean isInitialized();
    String adName();
    void show(ICallbackLight callback);
}
