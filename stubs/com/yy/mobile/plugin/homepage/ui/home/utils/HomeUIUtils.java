package com.yy.mobile.plugin.homepage.ui.home.utils;

import android.view.View;
import android.widget.ImageView;

/** Stand-in for the home page's HomeUIUtils: shows a live item's link-mic mark when the item is linking mic. */
public class HomeUIUtils {
    public static void setLinkMicIcon(ImageView view, int linkMic) {
        view.setVisibility(linkMic > 0 ? View.VISIBLE : View.GONE);
    }
}
