/*
 * Operations supplied by the host app that NJavaBase delegates to: activity access, startup logic,
 * ad consent, logout and analytics.
 */
package MD.NJavaBase;

import android.app.Activity;

import java.util.Map;

public interface IBaseFuncs {
    Activity getActivity();
    public void initLogic();
    public void setAdConsent(boolean consent);
    public void logOut(String name,String pwd);
    public void trackEvent(final String name, Map<String,Object> evtParams);
}
