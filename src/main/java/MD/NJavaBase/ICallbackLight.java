/*
 * Single-result callback. ISplashAd.show reports its status code through it.
 */
package MD.NJavaBase;

public interface ICallbackLight {
    void reCall(Object result);
}
