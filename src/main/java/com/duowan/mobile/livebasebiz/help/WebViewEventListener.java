/*
 * Callback interface covering view creation, page completion and load errors; the error hook
 * receives an int code, a description and the failing URL.
 */
package com.duowan.mobile.livebasebiz.help;

import android.view.View;
import android.webkit.WebView;

/**
 * WebView 页面的回调
 */
public interface WebViewEventListener {

    void onViewCreated(View view);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
