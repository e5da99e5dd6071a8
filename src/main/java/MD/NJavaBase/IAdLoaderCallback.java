/*
 * Loader-level results: loaded, closed (with whether a reward was earned), or failed with a code.
 */
package MD.NJavaBase;

public interface IAdLoaderCallback {
    void onLoad();
    void onClose(boolean reward);
    void onError(String errCode);
}
