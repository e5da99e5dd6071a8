// Stand-in for the ironSource ad SDK (not served by any registry): a plain local ad network so the project's code can run.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * After init with a non-empty app key, loads succeed and a rewarded video is always kept loaded
 * (available after init and again after each show). Before that, or with an empty key, loads
 * fail with ERROR_CODE_INIT_FAILED. Showing with nothing loaded fails with
 * ERROR_CODE_NO_ADS_TO_SHOW. Every listener call is posted to the UI thread.
 */
public class IronSource {
    static final String Tag = "IronSource";
    static boolean sInitialized = false;
    static boolean sInterstitialReady = false;
    static boolean sVideoAvailable = false;
    static InterstitialListener sInterstitialListener;
    static RewardedVideoListener sRewardedVideoListener;

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Only checks that the app key is non-empty and marks a rewarded video available at once,
     * ignoring the activity, unlike ironSource, which initialises its ad networks in the
     * background and loads videos from them.
     */
    public static void init(Activity activity, String appKey) {
        sInitialized = appKey != null && !appKey.isEmpty();
        Log.i(Tag, "init " + (sInitialized ? "ok" : "failed: no app key"));
        setVideoAvailable(sInitialized);
    }

    /**
     * Only logs, unlike ironSource, which passes the consent on to its ad networks.
     */
    public static void setConsent(boolean consent) {
        Log.i(Tag, "setConsent " + consent);
    }

    /**
     * Only logs, unlike ironSource, which uses these calls to follow the activity that shows its
     * ads.
     */
    public static void onResume(Activity activity) {
        Log.i(Tag, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(Tag, "onPause " + activity.getLocalClassName());
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        final InterstitialListener l = sInterstitialListener;
        if (!sInitialized) {
            post(() -> l.onInterstitialAdLoadFailed(new IronSourceError(
                    IronSourceError.ERROR_CODE_INIT_FAILED, "Interstitial load failed: SDK not initialized")));
            return;
        }
        sInterstitialReady = true;
        post(l::onInterstitialAdReady);
    }

    public static void showInterstitial() {
        final InterstitialListener l = sInterstitialListener;
        if (!sInterstitialReady) {
            post(() -> l.onInterstitialAdShowFailed(new IronSourceError(
                    IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "Interstitial show failed: no ads to show")));
            return;
        }
        sInterstitialReady = false;
        post(l::onInterstitialAdOpened);
        post(l::onInterstitialAdShowSucceeded);
        post(l::onInterstitialAdClosed);
    }

    public static boolean isRewardedVideoAvailable() {
        return sVideoAvailable;
    }

    public static void showRewardedVideo() {
        final RewardedVideoListener l = sRewardedVideoListener;
        if (!sVideoAvailable) {
            post(() -> l.onRewardedVideoAdShowFailed(new IronSourceError(
                    IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "Rewarded video show failed: no ads to show")));
            return;
        }
        post(l::onRewardedVideoAdOpened);
        setVideoAvailable(false);
        post(l::onRewardedVideoAdStarted);
        post(l::onRewardedVideoAdEnded);
        post(() -> l.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo")));
        post(l::onRewardedVideoAdClosed);
        // The network loads the next video on its own after a show.
        post(() -> setVideoAvailable(sInitialized));
    }

    static void setVideoAvailable(final boolean available) {
        if (sVideoAvailable == available)
            return;
        sVideoAvailable = available;
        final RewardedVideoListener l = sRewardedVideoListener;
        Log.i(Tag, "rewarded video available: " + available);
        if (l != null)
            post(() -> l.onRewardedVideoAvailabilityChanged(available));
    }
}
