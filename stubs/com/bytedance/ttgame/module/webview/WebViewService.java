// Stand-in for a Bytedance game SDK piece (not served by any registry): the web view service, a dialog with the title and a WebView showing the url.
package com.bytedance.ttgame.module.webview;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ttgame.module.webview.api.IWebViewService;

public class WebViewService implements IWebViewService {
    @Override
    public void showWebView(Activity activity, String title, String url) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the dialog.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        Dialog dialog = new Dialog(activity);
        dialog.setTitle(title);
        dialog.setContentView(webView);
        dialog.show();
    }
}
