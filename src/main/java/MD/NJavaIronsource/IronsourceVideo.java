package MD.NJavaIronsource;

import MD.NJavaBase.AdType;
import MD.NJavaBase.IAd;
import MD.NJavaBase.IAdCallback;
import MD.NJavaBase.NJavaBase;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Rewarded video backed by the IronSource SDK; readiness comes from the SDK's availability, not a
 * local flag.
 */
public class IronsourceVideo implements IAd,RewardedVideoListener{
	static String Tag = "IronsourceVideo";

    boolean m_Loading = false;
	IAdCallback m_Callback;
    int m_Priority;


    public IronsourceVideo( int priority){
        NJavaBase.logOut(Tag,"init #1");
		// Registers this object as the SDK's rewarded-video listener at construction.
		IronSource.setRewardedVideoListener(this);
        m_Priority = priority;
    }
    

    /**
     * Invoked when the RewardedVideo ad view has opened.
     */
    @Override
    public void onRewardedVideoAdOpened() {
		NJavaBase.logOut(Tag,"onRewardedVideoAdOpened #1");
    }

    /** Invoked when the RewardedVideo ad view is about to be closed.
     */
    @Override
    public void onRewardedVideoAdClosed() {
		NJavaBase.logOut(Tag,"onRewardedVideoAdClosed #1");
		m_Callback.onClose();
    }

    /**
     * Invoked when there is a change in the ad availability status.
     *
     * @param available - true when rewarded videos are available.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
		NJavaBase.logOut(Tag,"onRewardedVideoAvailabilityChanged available m_CacheOk:"+(available));
        // onLoad is sent only while a reloadAd is waiting, so availability changes outside a
        // reload are logged and ignored.
        if(available && m_Loading){
            NJavaBase.logOut(Tag,"onRewardedVideoAvailabilityChanged post onLoad");
            m_Loading = false;
			m_Callback.onLoad();
        }
    }

    /**
     * Invoked when the user completed the video and should be rewarded.
     *
     * @param placement - the Placement the user completed a video from.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
		NJavaBase.logOut(Tag,"onRewardedVideoAdRewarded ");
		// Reward is reported apart from close; the callback may get both for one show.
		m_Callback.onReward();
    }


    /**
     * Invoked when RewardedVideo call to show a rewarded video has failed
     * IronSourceError contains the reason for the failure.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
		// A failed show ends the show as an error with the SDK's code.
		NJavaBase.logOut(Tag,"onRewardedVideoAdShowFailed ");
		m_Callback.onError(String.valueOf(error.getErrorCode()));
    }



    /** Invoked when the end user clicked on the RewardedVideo ad
     */
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
		NJavaBase.logOut(Tag,"onRewardedVideoAdClicked ");
    }

    /**
     * Invoked when the video ad starts playing.
     */
    @Override
    public void onRewardedVideoAdStarted() {
		NJavaBase.logOut(Tag,"onRewardedVideoAdStarted ");
    }

    /**
     * Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded() {
		NJavaBase.logOut(Tag,"onRewardedVideoAdEnded ");
    }

    public AdType getAdType() {
        return AdType.rewardVideo;
    }

    public boolean isInvalidated() {
        return !IronSource.isRewardedVideoAvailable();
    }

    public void reloadAd(IAdCallback callback){
        // Set before the check so that, when no video is available yet,
        // onRewardedVideoAvailabilityChanged delivers the onLoad later.
        m_Loading = true;
        m_Callback = callback;
        if(!isInvalidated()){
            NJavaBase.logOut(Tag,"reloadAd post onload");
            m_Loading = false;
            m_Callback.onLoad();
        }
    }

    public void show() {
        if(!isInvalidated()) {
            NJavaBase.logOut(Tag,"show #1 m_CacheOk false");
			IronSource.showRewardedVideo();
       }else{
            NJavaBase.logOut(Tag,"show #2");
       }
    }

    public int getPriority(){ return m_Priority;}
    public String adName(){ return "IronsourceVideo"; }
    public boolean isInitialized(){ return true; }

    public boolean needCheckLoadOvertime(){ return false; }

}
