/*
 * Lazily created shared manager that wraps each registered splash ad in its own SplashAdLoader. On
 * show it hands the request to a randomly chosen idle loader. go must store the callback before
 * show is called, because both the no-idle error path and the chosen loader use it.
 */
package MD.NJavaBase;

import android.util.Log;

import java.util.ArrayList;

public class SplashAdMgr {
    static SplashAdMgr m_I;
    LoaderList mLoaderList = new LoaderList();

    final String Tag;

    public static SplashAdMgr I() {
        if (m_I != null) return m_I;
        m_I = new SplashAdMgr("SplashAdMgr");
        return m_I;
    }

    public SplashAdMgr(String tag) {
        Tag = tag;
    }

    public void RegAD(ISplashAd iad) {
        SplashAdLoader cl = new SplashAdLoader(iad, Tag + "Loader");
        mLoaderList.RegAD(cl);
    }

    IAdLoaderCallback m_callback;

    public void go(IAdLoaderCallback cb) {
        m_callback = cb;
    }

    public void show(int ch) {
        ArrayList<SplashAdLoader> fl = new ArrayList<>();
        for (int i = 0; i < mLoaderList.size(); i++) {
            SplashAdLoader a = (SplashAdLoader) mLoaderList.get(i);
            // Only loaders in None are candidates; a loader that is Loading or Ready is skipped.
            if (a.m_State == AdState.None) {
                fl.add(a);
            }
        }

        if (fl.size() == 0) {
            Log.d(Tag, "没有找到空闲状态的loader");
            m_callback.onError("Frequent");
            return;
        }

        Log.d(Tag, "Loader开始工作");

        // With three idle loaders, Math.random()*3 truncates to 0, 1 or 2.
        int index = (int)(Math.random() * fl.size());

        fl.get(index).show(ch, m_callback);
    }
}
