/*
 * How an IAd reports a finished load, a reward, its close, or an error text.
 */
package MD.NJavaBase;

public interface IAdCallback {
    void onLoad();
    void onReward();
    void onClose();
    void onError(String err);
}
