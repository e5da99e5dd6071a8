/*
 * Static bridge between the Android activity and the Cocos2d-x JavaScript layer. Go must run
 * first: it stores the host's IBaseFuncs, which getActivity, trackEvent and the other delegates
 * dereference. Go also starts the video and interstitial ad managers with callbacks that evaluate
 * AppDelegate result calls on the GL thread, with r 9 for loaded, 0 for closed with reward, 1 for
 * closed without and 2 for error. Lifecycle calls are forwarded to the registered overrides, and
 * activity and permission results are published as QWEvents through the shared dispatcher.
 */
package MD.NJavaBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NJavaBase {
    static String Tag = "NJavaBase";
    static Vibrator m_VibratorService;
    /**
     * Set only by Go; any method that uses it throws NullPointerException if called before Go.
     */
    static IBaseFuncs m_BaseFuncs;
    static QWEventDispatcher g_Events = new QWEventDispatcher();
    /**
     * Raw list of IActivityOverride objects, appended to by addActivityOverride and never removed
     * from here.
     */
    static ArrayList mActivityOverrideList =  new ArrayList();
    public static final String EVT_ACTIVITY_RESULT = "ActivityResult";
    public static final String EVT_REQUEST_PERMISSIONS_RESULT = "RequestPermissionsResult";

    /**
     * The host is stored before initLogic runs, so static helpers such as getActivity already work
     * inside initLogic.
     */
    public static void Go(IBaseFuncs baseFuncs){
        m_BaseFuncs = baseFuncs;
        baseFuncs.initLogic();

        //VideoAd init
        {
            class VideoCallback implements IAdLoaderCallback {
                public void onLoad() {
                    class MRunnable implements Runnable{
                        @Override
                        public void run() {
                            // Result code 9 tells the JavaScript side that a video ad has loaded.
                            String cmd = String.format("AppDelegate.showVideoAdResult({'r':9});");
                            Cocos2dxJavascriptJavaBridge.evalString(cmd);
                        }
                    };
                    // Ad callbacks may arrive on any thread, so the JavaScript call is posted to
                    // the Cocos2d-x GL thread before evalString runs.
                    Cocos2dxHelper.runOnGLThread(new MRunnable());
                }
                public void onClose(boolean reward) {
                    class MRunnable implements Runnable{
                        @Override
                        public void run() {
                            // A rewarded close maps to r 0 and an unrewarded close to r 1.
                            String cmd = String.format("AppDelegate.showVideoAdResult({'r':%d});", reward==true?0:1);
                            Log.d(Tag,String.format("onClose cmd:%s reward:%s",cmd,reward==true?"true":"false")) ;
                            Cocos2dxJavascriptJavaBridge.evalString(cmd);
                        }
                    };
                    Cocos2dxHelper.runOnGLThread(new MRunnable());
                }
                public void onError(String errCode) {
                    class MRunnable implements Runnable{
                        @Override
                        public void run() {
                            // Errors report r 2 with the loader's error code as a quoted string
                            // field.
                            String cmd = String.format("AppDelegate.showVideoAdResult({'code':'%s','r':2});",errCode);
                            Cocos2dxJavascriptJavaBridge.evalString(cmd);
                        }
                    };
                    Cocos2dxHelper.runOnGLThread(new MRunnable());
                }
            };
            VideoAdMgr.I().go(new VideoCallback());
        }
        Log.d(Tag,"VideoAdMgr init end2") ;

        //InterstitialAd init
        {
            // Same result codes as the video callbacks, but they are delivered to
            // showInterstitialAdResult.
            class InterstitialCallback implements IAdLoaderCallback {
                public void onLoad() {
                    class MRunnable implements Runnable{
                        @Override
                        public void run() {
                            String cmd = String.format("AppDelegate.showInterstitialAdResult({'r':9});");
                            Cocos2dxJavascriptJavaBridge.evalString(cmd);
                        }
                    };
                    Cocos2dxHelper.runOnGLThread(new MRunnable());
                }
                public void onClose(boolean reward) {
                    class MRunnable implements Runnable{
                        @Override
                        public void run() {
                            String cmd = String.format("AppDelegate.showInterstitialAdResult({'r':%d});", reward==true?0:1);
                            Cocos2dxJavascriptJavaBridge.evalString(cmd);
                        }
                    };
                    Cocos2dxHelper.runOnGLThread(new MRunnable());
                }
                public void onError(String errCode) {
                    class MRunnable implements Runnable{
                        @Override
                        public void run() {
                            String cmd = String.format("AppDelegate.showInterstitialAdResult({'code':'%s','r':2});",errCode);
                            Cocos2dxJavascriptJavaBridge.evalString(cmd);
                        }
                    };
                    Cocos2dxHelper.runOnGLThread(new MRunnable());
                }
            };
            InterstitialAdMgr.I().go(new InterstitialCallback());
        }
        Log.d(Tag,"InterstitialAdMgr init end") ;
    }

    public static void setAdConsent(boolean isAdPersonalize){
        m_BaseFuncs.setAdConsent(isAdPersonalize);
    }
    public static void logOut(String name, String pwd){
        m_BaseFuncs.logOut(name,pwd);
    }
    public static void addActivityOverride(IActivityOverride ao)
    {
        mActivityOverrideList.add(ao);
    }

    public static void onPause() {
        // Walks the list backwards, so the override registered last is notified first; onResume
        // and onDestroy use the same order.
        for (int i = mActivityOverrideList.size()-1; i >=0; --i) {
            IActivityOverride ao = (IActivityOverride) mActivityOverrideList.get(i);
            ao.onPause();
        }
    }
    public static void onResume() {
        for (int i = mActivityOverrideList.size()-1; i >=0; --i) {
            IActivityOverride ao = (IActivityOverride) mActivityOverrideList.get(i);
            ao.onResume();
        }
    }
    public static void onDestroy() {
        for (int i = mActivityOverrideList.size()-1; i >=0; --i) {
            IActivityOverride ao = (IActivityOverride) mActivityOverrideList.get(i);
            ao.onDestroy();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only requestCode becomes the event payload; the permissions and grant results are not
        // passed to listeners.
        QWEvent evt = new QWEvent(EVT_REQUEST_PERMISSIONS_RESULT,requestCode);
        g_Events.dispatchEvent(evt);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Listeners for EVT_ACTIVITY_RESULT receive this map under the keys requestCode,
        // resultCode and data, where data may be null.
        HashMap map = new HashMap();
        map.put("requestCode",requestCode);
        map.put("resultCode",resultCode);
        map.put("data",data);
        QWEvent evt = new QWEvent(EVT_ACTIVITY_RESULT,map);
        g_Events.dispatchEvent(evt);
    }
    public static void addEventListener(String evtName, ICallbackQWEvent callback) {
        g_Events.addEventListener(evtName, callback);
    }

    public static void removeEventListener(String evtName, ICallbackQWEvent callback) {
        g_Events.removeEventListener(evtName, callback);
    }

    public static Activity getActivity(){
        return m_BaseFuncs.getActivity();
    }

    public static void trackEvent(final String name,Map<String,Object> evtParams){
        class MRunnable implements Runnable{
            @Override
            public void run() {
                // The host's trackEvent always runs on the UI thread, whichever thread called this
                // method.
                m_BaseFuncs.trackEvent(name,evtParams);
            }
        };
        NJavaBase.getActivity().runOnUiThread(new MRunnable());
    }
    public static void trackEvent(final String name){
        class MRunnable implements Runnable{
            @Override
            public void run() {
                // The overload without parameters sends a new empty map rather than null.
                Map<String,Object> evtParams = new HashMap<String,Object>();
                m_BaseFuncs.trackEvent(name,evtParams);
            }
        };
        NJavaBase.getActivity().runOnUiThread(new MRunnable());
    }

    public static void vibrator(int duration) {
        // The system Vibrator is looked up once and cached for later calls.
        if (m_VibratorService == null) {
            m_VibratorService = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // duration is in milliseconds, widened from int to the long that vibrate takes.
        m_VibratorService.vibrate(duration);
    }


    public static void setKeepScreenOn(boolean value) {
        // While true, the activity window keeps the screen from dimming; false removes only that
        // one window flag.
        if (value)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    public static void openURL(String url){
        // The URL opens in whichever app handles ACTION_VIEW; if no app handles it, startActivity
        // throws ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intent);
    }
    //getInstallerPackageName
    public static String getInstallerPackageName()
    {
        Activity activity = getActivity();
        String _ret = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        // The package manager returns null when no installer is recorded, for example after a
        // manual install, and this method turns that into "".
        if (_ret == null)
        {
            _ret = "";
        }
        return _ret;
    }

    public static String getLang(){
        String ret;
        // From API 24 on, the first locale in the configuration's locale list is used; older
        // versions read the single locale field. Both give a language code such as "en".
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            ret = getActivity().getResources().getConfiguration().getLocales().get(0).getLanguage();
        }else{
            ret= getActivity().getResources().getConfiguration().locale.getLanguage();
        }
        return ret;
    }

    public static void QuitApp(){
        // Ends the process at once with status 0, so the onPause and onDestroy forwarding above is
        // not run.
        System.exit(0);
    }

}
