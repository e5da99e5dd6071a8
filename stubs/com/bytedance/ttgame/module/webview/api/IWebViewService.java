// Stand-in for a Bytedance game SDK piece (not served by any registry): the web view service's interface.
package com.bytedance.ttgame.module.webview.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IService;

public interface IWebViewService extends IService {
    void showWebView(Activity activity, String title, String url);
}
