/*
 * Adapts the IronSource interstitial to the IAd interface. The constructor registers a listener on
 * the static IronSource API, and that listener turns SDK events into calls on the stored
 * IAdCallback. reloadAd stores the callback and starts a load unless a load is running or an ad is
 * ready. show plays a ready ad or starts a load. The methods and the listener share the m_Loading
 * and mIsReady flags, and the listener calls m_Callback directly, so reloadAd must set a callback
 * before the SDK reports any event.
 */
package MD.NJavaIronsource;

import MD.NJavaBase.AdType;
import MD.NJavaBase.IAd;
import MD.NJavaBase.IAdCallback;
import MD.NJavaBase.NJavaBase;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronsourceInterstitial implements IAd {
    static String Tag = "IrrInterstitial";

    boolean m_Loading = false;
    IAdCallback m_Callback;
    final int m_Priority;
    boolean    mIsReady = false;

    public AdType getAdType() { return AdType.interstitial; }

    public IronsourceInterstitial(int priority) {
        m_Priority = priority;
        NJavaBase.getActivity();
        NJavaBase.logOut(Tag,"init");
        // The listener is set through the static IronSource API rather than on an SDK object owned
        // by this instance.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                NJavaBase.logOut(Tag,"onInterstitialAdReady");
                m_Loading = false;
                mIsReady = true;
                m_Callback.onLoad();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                NJavaBase.logOut(Tag,"LoadFailed:"+ironSourceError.toString());
                m_Loading = false;
                m_Callback.onError(String.valueOf(ironSourceError.getErrorCode()));
            }

            @Override
            public void onInterstitialAdOpened() {
                NJavaBase.logOut(Tag,"onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                NJavaBase.logOut(Tag,"onInterstitialAdClose");
                m_Callback.onClose();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                NJavaBase.logOut(Tag,"onInterstitialAdShowSucceeded");
                // A successful show is reported as onReward, not as a separate shown event.
                m_Callback.onReward();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                NJavaBase.logOut(Tag,"onInterstitialAdShowFailed");
                // A failed show goes to onClose rather than onError, so callers handle it like a
                // dismissed ad.
                m_Callback.onClose();
            }

            @Override
            public void onInterstitialAdClicked() {
                NJavaBase.logOut(Tag,"onInterstitialAdClicked");
            }
        });
    }

    /**
     * Stays true until the SDK reports ready, and becomes true again once show uses up the ad.
     */
    public boolean isInvalidated() {
        return !mIsReady;
    }

    public void reloadAd(final IAdCallback callback){
        // While a load is in flight the new callback is dropped without being called, and the
        // earlier callback gets the result.
        if(m_Loading) {
            NJavaBase.logOut(Tag,"reload Loading!");
            return;
        }

        if(isInvalidated()){
            NJavaBase.logOut(Tag,"do reLoad");
            m_Callback = callback;
            _load();
        }else{
            NJavaBase.logOut(Tag,"reloadAd ret");
            // When an ad is already ready, the new callback is answered at once and m_Callback is
            // left unchanged.
            callback.onLoad();
        }
    }

    void _load() {
        m_Loading = true;
        IronSource.loadInterstitial();
    }

    public void show() {
        if(!isInvalidated()) {
            // Cleared before showing so that a later show or reload does not reuse the ad that was
            // consumed.
            mIsReady = false;
            IronSource.showInterstitial();
        }else{
            // With no ready ad, a load starts, and its result goes to the last callback passed to
            // reloadAd.
            _load();
        }
    }

    public int getPriority() { return m_Priority; }
    public String adName() { return "IrrInterstitialAD"; }
    public boolean isInitialized() { return true; }
    public boolean needCheckLoadOvertime() { return false; }
}
