/*
 * One network's ad. It reports its type, priority and status flags, loads through reloadAd with
 * answers on the callback, and plays through show.
 */
package MD.NJavaBase;

/**
 * One ad of a network, driven by AdLoader: reloadAd answers through the IAdCallback.
 */
public interface IAd {
    AdType getAdType();
    int getPriority();
    String adName();
    boolean isInitialized();
    boolean isInvalidated();
    boolean needCheckLoadOvertime();
    void reloadAd(IAdCallback callback);
    void show();
}
