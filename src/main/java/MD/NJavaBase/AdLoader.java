/*
 * Wraps one IAd in a state machine that moves None → Loading → Ready → Showing → None and forwards
 * the ad's events to an IAdLoaderCallback. reLoad starts only from None and polls every 5 s until
 * the SDK is initialized. doLoad then keeps actual load starts at least 20 s apart, and doLoad2
 * arms an optional 60 s overtime timer before calling reloadAd. Every timer and SDK callback posts
 * its work to the UI thread through NJavaBase.getActivity(), and the state changes happen there.
 */
package MD.NJavaBase;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AdLoader implements ILoader {
    IAd m_ad;
    String Tag = "VideoAdLoader";
    /**
     * reLoad proceeds only from None and show only from Ready. An error, close, overtime or
     * reported invalidation returns the state to None.
     */
    AdState m_State = AdState.None;
    IAdLoaderCallback m_callback;
    int m_channel = 0;
    /**
     * Set by onReward and read by onClose to report whether the shown ad earned its reward. It is
     * cleared on every show and again once it has been reported.
     */
    boolean m_NeedReward = false;
    /**
     * Time in ms when a load last really started. The initial 0 makes the first doLoad load
     * immediately, because 20000 - (now - 0) is negative.
     */
    long m_lastTime = 0;

    public AdLoader(IAd ad, String Tag) {
        m_ad = ad;
        this.Tag = Tag;
    }

    public int getPriority() {
        return m_ad.getPriority();
    }

    public IAd getAD() {
        return m_ad;
    }

    public AdState getState() {
        return m_State;
    }

    /**
     * Only a Ready ad is asked. If the SDK reports it invalidated, the loader drops back to None
     * so the managers' schedulers can pick it up again.
     */
    public boolean isInvalidated() {
        if (m_State != AdState.Ready)
            return false;
        boolean r = m_ad.isInvalidated();
        if (r)
            m_State = AdState.None;
        return r;
    }

    /**
     * Ignored unless Ready. The reward flag is reset here so that a reward from an earlier showing
     * cannot be reported at this close.
     */
    public void show(int channel) {
        if (m_State != AdState.Ready)
            return;
        m_State = AdState.Showing;
        m_channel = channel;
        m_NeedReward = false;
        Log.d(Tag, "#2 NeedReward:false");
        m_ad.show();
    }

    public void reLoad(IAdLoaderCallback cb) {
        if (m_State != AdState.None) {
            Log.d(Tag, "skip reload video!");
            return;
        }
        // Loading is set before any waiting, so further reLoad calls and the managers' schedulers
        // skip this loader while it waits for SDK init or its load slot.
        m_State = AdState.Loading;
        m_callback = cb;
        if (!m_ad.isInitialized()) {
            // Poll every 5 seconds until the ad SDK is initialized, then load
            class task extends TimerTask {
                Timer m_timer;
                boolean m_started = false;

                task(Timer timer) {
                    m_timer = timer;
                }

                class reloadRunnable implements Runnable {
                    public void run() {
                        // A check queued behind the one that loaded does nothing.
                        if (m_started || !m_ad.isInitialized())
                            return;
                        m_started = true;
                        m_timer.cancel();
                        doLoad();
                    }
                }

                @Override
                public void run() {
                    NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
                }
            }
            Timer timer = new Timer();
            // First check comes after 5 s, then one every 5 s. The timer thread only queues the
            // check on the UI thread.
            timer.schedule(new task(timer), 5000, 5000);
        } else {
            doLoad();
        }
    }

    public long getStartLoadTime() {
        return m_lastTime;
    }

    /**
     * Example: the last load started 5 s ago, so waitTime = 20000 - 5000 = 15000. That is over
     * 1000, so a one-shot timer defers the load by 15 s. If 1 s or less remains, the load starts
     * at once.
     */
    void doLoad() {
        long nowTime = System.currentTimeMillis();
        long loadInterval = 20000;
        long waitTime = loadInterval - (nowTime - m_lastTime);
        if (waitTime > 1000) {
            class overTimeTask extends TimerTask {
                Timer m_timer;

                overTimeTask(Timer timer) {
                    m_timer = timer;
                }

                public void run() {
                    class reloadRunnable implements Runnable {
                        public void run() {
                            // The start time is stamped only when the deferred load really begins.
                            m_lastTime = System.currentTimeMillis();
                            doLoad2();
                        }
                    }

                    NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
                    m_timer.cancel();
                }
            }

            Timer timer = new Timer();
            timer.schedule(new overTimeTask(timer), waitTime);
        } else {
            m_lastTime = nowTime;
            doLoad2();
        }
    }

    /**
     * When the ad asks for it, a 60 s timer puts the state back to None if no callback has
     * arrived. The callback itself is not told, and the managers' schedulers can retry the loader.
     */
    void doLoad2() {
        Timer timer = null;
        if (m_ad.needCheckLoadOvertime()) {
            timer = new Timer();

            class overTimeTask extends TimerTask {
                Timer m_timer;

                overTimeTask(Timer timer) {
                    m_timer = timer;
                }

                public void run() {
                    class reloadRunnable implements Runnable {
                        public void run() {
                            Log.d(Tag, "load overtime!");
                            m_State = AdState.None;
                        }
                    }

                    NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
                    m_timer.cancel();
                }
            }

            timer.schedule(new overTimeTask(timer), 60000);
        }
        Log.d(Tag, String.format("Start loader %s", getAD().adName()));
        // Holds the overtime timer, or null when none was armed. Each SDK event is re-posted to
        // the UI thread, where it cancels that timer once before acting.
        class loadAdCallback implements IAdCallback {
            Timer m_overTimer;

            loadAdCallback(Timer timer) {
                m_overTimer = timer;
            }

            @Override
            public void onLoad() {
                class callbackRunnable implements Runnable {
                    public void run() {
                        if (m_overTimer != null) {
                            m_overTimer.cancel();
                            m_overTimer = null;
                        }
                        Log.d(Tag, String.format("ad ready %s", m_ad.adName()));
                        m_State = AdState.Ready;
                        m_callback.onLoad();
                    }
                }
                NJavaBase.getActivity().runOnUiThread(new callbackRunnable());
            }

            @Override
            public void onReward() {
                class callbackRunnable implements Runnable {
                    public void run() {
                        if (m_overTimer != null) {
                            m_overTimer.cancel();
                            m_overTimer = null;
                        }
                        Log.d(Tag, String.format("ad reward %s", m_ad.adName()));
                        // A reward does not change the state; it is only reported when the ad
                        // closes.
                        m_NeedReward = true;
                        Log.d(Tag, "NeedReward:true");
                    }
                }
                NJavaBase.getActivity().runOnUiThread(new callbackRunnable());
            }

            @Override
            public void onClose() {
                class callbackRunnable implements Runnable {
                    public void run() {
                        if (m_overTimer != null) {
                            m_overTimer.cancel();
                            m_overTimer = null;
                        }
                        Log.d(Tag, String.format("ad close %s NeedReward:%s",
                                m_ad.adName(), m_NeedReward ? "true" : "false"));
                        m_State = AdState.None;
                        // onClose(true) only when onReward fired after the last show.
                        if (m_NeedReward) {
                            m_NeedReward = false;
                            Log.d(Tag, "#1 NeedReward:false");
                            m_callback.onClose(true);
                        } else {
                            m_callback.onClose(false);
                        }
                    }
                }
                NJavaBase.getActivity().runOnUiThread(new callbackRunnable());
            }

            @Override
            public void onError(final String err) {
                class callbackRunnable implements Runnable {
                    public void run() {
                        if (m_overTimer != null) {
                            m_overTimer.cancel();
                            m_overTimer = null;
                        }
                        Log.d(Tag, String.format("ad load error %s", m_ad.adName()));
                        m_callback.onError(err);
                        // State returns to None only after the callback's onError has run.
                        m_State = AdState.None;
                    }
                }
                NJavaBase.getActivity().runOnUiThread(new callbackRunnable());
            }
        }
        m_ad.reloadAd(new loadAdCallback(timer));
    }

}
