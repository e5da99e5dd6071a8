// Stand-in for the ironSource ad SDK's interstitial listener (not served by any registry).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialListener {
    void onInterstitialAdReady();
    void onInterstitialAdLoadFailed(IronSourceError error);
    void onInterstitialAdOpened();
    void onInterstitialAdClosed();
    void onInterstitialAdShowSucceeded();
    void onInterstitialAdShowFailed(IronSourceError error);
    void onInterstitialAdClicked();
}
