/*
 * The launcher activity. Lifecycle and result callbacks are handed to the GameMain singleton,
 * except permission results and destruction, which go straight to NJavaBase. onCreate must run
 * first because it is where GameMain.init gets the activity.
 */
package org.cocos2dx.javascript;

import MD.NJavaBase.NJavaBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity. A plain Activity that starts GameMain and hands it the activity's events.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameMain.I().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameMain.I().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameMain.I().onPause();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the system never finishes the activity on back; GameMain alone
        // decides what back does.
        GameMain.I().onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameMain.I().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results skip GameMain and go to NJavaBase, which the tests show raising them
        // to listeners.
        NJavaBase.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // NJavaBase cleans up before super.onDestroy, while the activity is still alive.
        NJavaBase.onDestroy();
        super.onDestroy();
    }
}
