/*
 * Shows a single banner view in the activity's content using the layout params given at
 * construction. The view comes from BannerDispatcher's random pick among loaders that have one.
 * show first hides the current banner, which detaches its view and calls SetInvalidated on its
 * loader. It then logs an ad_banner_<position> event tagged "old" when the same view object is
 * shown again and "new" otherwise.
 */
package MD.NJavaBase;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class Banner {
    /**
     * Last view shown. hide does not clear it, so it survives to compare against the next pick.
     */
    View m_OldView;
    View m_CurrView;
    BannerLoader m_CurrLoader;
    final ViewGroup.LayoutParams m_LayoutParams;
    static String Tag="Banner";

    public Banner(ViewGroup.LayoutParams lp) {
        m_LayoutParams = lp;
    }

    public boolean show(int position) {
        BannerLoader l = BannerDispatcher.I().GetActiveBanner();
        if (l == null)
            return false;
        View v = l.getAD().getView();
        if (v == null)
            return false;

        // Must run before addContentView, because the picked view may be the very view now
        // attached.
        hide();

        m_CurrView = v;
        m_CurrLoader = l;

        String evt = String.format("ad_banner_%d", position);
        if (m_OldView == m_CurrView) {

			Map<String, Object> args = new HashMap<>();
			args.put("v", "old");
			NJavaBase.trackEvent(evt,args);
            Log.d(Tag,"show old");
        } else {

			Map<String, Object> args = new HashMap<>();
			args.put("v", "new");

			NJavaBase.trackEvent(evt,args);
            Log.d(Tag,"show new");

        }
        m_OldView = m_CurrView;

        NJavaBase.getActivity().addContentView(v, m_LayoutParams);
        v.setVisibility(View.VISIBLE);
        // Makes the banner's own background fully transparent.
        v.setBackgroundColor(Color.argb(0, 0, 0, 0));

        return true;
    }

    public void hide() {
        if (m_CurrView == null)
            return;
        // The view may already have been detached elsewhere, so its parent can be null.
        ViewGroup vg = (ViewGroup) m_CurrView.getParent();
        if (vg != null) {
            vg.removeView(m_CurrView);
        }
        m_CurrLoader.SetInvalidated();
        m_CurrLoader = null;
        m_CurrView = null;
    }
}
