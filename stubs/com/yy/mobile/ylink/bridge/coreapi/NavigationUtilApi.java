package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host app's NavigationUtilApi: the app's own screens can't open here, so it records each URL. */
public class NavigationUtilApi {
    private final List<String> openedUrls = new CopyOnWriteArrayList<>();

    public void toJSSupportedWebView(Activity activity, String url) {
        openedUrls.add(url);
    }

    public void navTo(Activity activity, String url) {
        openedUrls.add(url);
    }

    public List<String> getOpenedUrls() {
        return openedUrls;
    }
}
