/*
 * Keeps a pool of AdLoaders for one ad type and decides which loader loads and which one shows. go
 * stores the callback, starts a loader at once, then every second on the UI thread tries to start
 * one more idle loader. Loaders that started loading under 20 s ago are capped at two. show picks
 * a Ready loader and reports failures through the callback's onError; that callback is the one set
 * by go.
 */
package MD.NJavaBase;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AdMgr {
    LoaderList mLoaderList = new LoaderList();
    IAdLoaderCallback m_callback;
    /**
     * Counts only loaders that are Loading and whose load began under 20 s ago. Example: loaders
     * started 3 s and 8 s ago block a new start, but one stuck Loading for 25 s no longer counts.
     */
    final int MAX_RUNING = 2;
    final String Tag;

    public AdMgr(String Tag) {
        this.Tag = Tag;
    }

    public void RegAD(IAd ad) {
        AdLoader loader = new AdLoader(ad, Tag + "Loader");
        mLoaderList.RegAD(loader);
    }

    public void go(IAdLoaderCallback cb) {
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
        // First tick after 1 s, then one every second.
        timer.schedule(new overTimeTask(), 1000, 1000);
    }

    public void show(int channel) {
        // No Ready loader gives onError("NotLoaded"). A Ready one that the SDK reports invalidated
        // gives "Invalidated" and is reset to None.
        AdLoader adloader = (AdLoader) mLoaderList.getLoader(AdState.Ready);
        if (adloader == null) {
            Log.d(Tag, "ShowAd_None");
            m_callback.onError("NotLoaded");
            return;
        }

        if (adloader.isInvalidated()) {
            Log.d(Tag, "ShowAd_None2");
            m_callback.onError("Invalidated");
            return;
        }
        adloader.show(channel);
    }

    void autoStartLoader() {
        int count = 0;
        long now = System.currentTimeMillis();
        for (int i = 0; i < mLoaderList.size(); ++i) {
            AdLoader adloader = (AdLoader) mLoaderList.get(i);
            if (adloader.getState() != AdState.Loading)
                continue;
            long waitTime = now - adloader.getStartLoadTime();
            long loadInterval = 20000;
            if (waitTime < loadInterval)
                count++;
        }

        if (count >= MAX_RUNING) {

            Log.d(Tag, "加载中的Loader达到上限");
            return;
        }

        // At most one idle loader is started per tick.
        AdLoader adloader = (AdLoader) mLoaderList.getLoader(AdState.None);
        if (adloader == null) {
            Log.d(Tag, "没有找到空闲状态的loader");
            return;
        }

        int idx = mLoaderList.getLoaderIdx(adloader);
        mLoaderList.moveIdx(idx);
        Log.d(Tag, "启动loader");
        adloader.reLoad(m_callback);

    }

}
