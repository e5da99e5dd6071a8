/*
 * Bridges an instant-app host to the game runtime: the host calls init with its Activity, which
 * builds a BaseFuncs callback object around that Activity and passes it to NJavaBase.Go. BaseFuncs
 * routes logging to CCJS, ad consent to NJavaIronsource and tracked events to NJavaBytedance. Its
 * initLogic starts the script side, ads and tracking. Back-press, resume, pause and activity
 * results are forwarded one-to-one.
 */
package org.cocos2dx.javascript;

import MD.NJavaBase.IBaseFuncs;
import MD.NJavaBase.InterstitialAdMgr;
import MD.NJavaBase.NJavaBase;
import MD.NJavaBase.VideoAdMgr;
import MD.NJavaBytedance.NJavaBytedance;
import MD.NJavaCC.CCJS;
import MD.NJavaInstantApp.I_InstantAppPlugin;
import MD.NJavaIronsource.IronsourceInterstitial;
import MD.NJavaIronsource.IronsourceVideo;
import MD.NJavaIronsource.NJavaIronsource;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class GameMain implements I_InstantAppPlugin {
    //单例服务
    static GameMain g_I = null;
    /**
     * Returns the single shared instance, creating it on the first call; later calls get the same
     * object.
     */
    static public GameMain I() {
        if(g_I == null)
            g_I = new GameMain();
        return g_I;
    }

    static String Tag = "GameMainApp";

    //入口
    @Override
    public void init(Activity _context)
    {
        Log.d(Tag, "Begin init MDBase");
        // A local class, so it can be built right here with the Activity passed to init;
        // getActivity hands that same Activity back to callers.
        class  BaseFuncs implements IBaseFuncs
        {
            BaseFuncs(Activity _context)
            {
                m_Context = _context;
            }

            @Override
            public void setAdConsent(boolean consent) {
                NJavaIronsource.setConsent(consent);
            }

            Activity m_Context = null;
            @Override
            public void logOut(String line, String content ){
                CCJS.logOut(line,content);
            }
            @Override
            public void initLogic(){
                CCJS.go();

                // 阻止自动锁屏
                NJavaBase.setKeepScreenOn(true);

                //注册广告回调
                IronsourceVideo video=new IronsourceVideo(1);
                // The video and interstitial ad objects are registered with their managers before
                // NJavaIronsource.Start runs.
                VideoAdMgr.I().RegAD(video);
                IronsourceInterstitial interstitial=new IronsourceInterstitial(1);
                InterstitialAdMgr.I().RegAD(interstitial);
                //广告开始
                NJavaIronsource.Start();

                NJavaBytedance.ChangeLanguage("");
                //追踪
                NJavaBytedance.InitAdjust();
            }

            @Override
            public void trackEvent(String eventName , Map<String, Object> param){
                Log.d("TRACK_EVENT", "BaseFuncs.trackEvent " + eventName);
                // The parameter map is wrapped in a JSONObject before being passed on, so each map
                // entry becomes a field of the event's JSON payload.
                NJavaBytedance.onEvent(eventName, new JSONObject(param));
            }

            @Override
            public Activity getActivity(){
                return m_Context;
            }
        }
        //这里只管启动
        NJavaBase.Go(new BaseFuncs(_context));
    }

    //返回
    @Override
    public void onBackPressed()
    {
        CCJS.onBackPressed();
    }

    //各种事件
    @Override
    public void onResume() { NJavaBase.onResume();  }
    @Override
    public void onPause() {	   NJavaBase.onPause();   }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        NJavaBase.onActivityResult( requestCode, resultCode, data);
    }

}
