package com.yy.mobile.ylink.bridge.coreapi;

import android.webkit.WebView;

import com.duowan.mobile.livebasebiz.help.WebViewEventListener;

/** Stand-in for the host app's IWebViewFragmentInterface: the host's web view fragment as the plug-in drives it. */
public interface IWebViewFragmentInterface {
    WebView getWebView();

    void setEnablePullRefresh(boolean enable);

    void setUrl(String url);

    void setWebViewEventLister(WebViewEventListener listener);
}
