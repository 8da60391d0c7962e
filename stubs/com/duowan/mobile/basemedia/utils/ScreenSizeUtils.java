package com.duowan.mobile.basemedia.utils;

import android.app.Activity;
import android.view.View;

/** Stand-in for the host app's com.duowan.mobile.basemedia.utils.ScreenSizeUtils: the activity content view's size. */
public class ScreenSizeUtils {
    public static int getActivityContentHeight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        return content == null ? 0 : content.getHeight();
    }

    public static int getActivityContentWidth(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        return content == null ? 0 : content.getWidth();
    }
}
