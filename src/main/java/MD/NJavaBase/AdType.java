/*
 * The kinds of ad an IAd reports through getAdType.
 */
package MD.NJavaBase;

public enum AdType {
    interstitial, rewardVideo, banner
}
