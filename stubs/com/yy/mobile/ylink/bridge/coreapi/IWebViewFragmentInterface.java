package com.yy.mobile.ylink.bridge.coreapi;

import android.webkit.WebView;

import com.duowan.mobile.livebasebiz.help.WebViewEventListener;

/** Stand-in for the host app's IWebViewFragmentInterface: the host's web view fragment as the plug-in drives it. */
public interface IWebViewFragmentInterface {
    WebView getWebView();

    void setEnablePullRefresh(boolean enable);

    void setUrl(String url);

    void setWebViewEventLister(WebViewEventListener listener);

    void setJsViewEventLister(JsViewEventListener listener);

    /** The page's calls to the native ui through the js bridge. */
    interface JsViewEventListener {
        void onJsViewEvent(String module, String name, String param, Object callback);
    }
}
