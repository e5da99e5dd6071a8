/*
 * Single shared instance, created on first use, that owns all banner loaders and schedules their
 * loading. It works like AdMgr's scheduler: go starts a loader, then every second on the UI thread
 * tries to start another idle one. It stops starting new ones while two have been loading for
 * under 20 s. go does nothing when no banner is registered. GetActiveBanner chooses uniformly at
 * random among loaders whose ad currently has a view.
 */
package MD.NJavaBase;

import android.util.Log;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BannerDispatcher {
    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static BannerDispatcher I() {
        if (m_I != null)
            return m_I;
        m_I = new BannerDispatcher();
        return m_I;
    }

    static BannerDispatcher m_I;
    LoaderList mLoaderList = new LoaderList();
    IAdLoaderCallback m_callback;
    final int MAX_RUNING = 2;
    final String Tag = "BannerDispatcher";

    public void RegAD(IBanner ad) {
        BannerLoader loader = new BannerLoader(ad);
        mLoaderList.RegAD(loader);
    }

    public void go(IAdLoaderCallback cb) {
        if (mLoaderList.size() < 1)
            return;
        m_callback = cb;
        autoStartLoader();
        class overTimeTask extends TimerTask {
            public void run() {
                class reloadRunnable implements Runnable {
                    public void run() {
                        autoStartLoader();
                    }
                }
                NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
            }
        }

        Timer timer = new Timer();
        timer.schedule(new overTimeTask(), 1000, 1000);
    }


    void autoStartLoader() {
        int count = 0;
        long now = System.currentTimeMillis();
        // A loader stuck in Loading for 20 s or more stops counting toward the two-loader cap.
        for (int i = 0; i < mLoaderList.size(); ++i) {
            BannerLoader adloader = (BannerLoader) mLoaderList.get(i);
            if (adloader.getState() != AdState.Loading)
                continue;
            long waitTime = now - adloader.getStartLoadTime();
            long loadInterval = 20000;
            if (waitTime < loadInterval)
                count++;
        }

        if (count >= MAX_RUNING) {
            Log.d(Tag, "count>=MAX_RUNING");
            return;
        }

        // No idle loader means nothing to start this tick.
        BannerLoader adloader = (BannerLoader) mLoaderList.getLoader(AdState.None);
        if (adloader == null)
            return;

        int idx = mLoaderList.getLoaderIdx(adloader);
        mLoaderList.moveIdx(idx);
        Log.d(Tag,"reLoad");
        adloader.reLoad(m_callback);
    }

    /**
     * Returns null when no ad has a view. The pick does not depend on loader state, only on
     * getView being non-null.
     */
    public BannerLoader GetActiveBanner() {
        ArrayList<BannerLoader> loaders = new ArrayList<>();
        for (int i = 0; i < mLoaderList.size(); i++) {
            BannerLoader l = (BannerLoader) mLoaderList.get(i);
            if (l.getAD().getView() != null) {
                loaders.add(l);
            }
        }
        if (loaders.size() == 0)
            return null;
        // Math.random is below 1, so the index is always below the count. Example: 3 candidates
        // and r = 0.7 give 2.1, which is index 2.
        double r = Math.random();
        r *= loaders.size();
        int idx = (int) r;
        return loaders.get(idx);
    }
}
