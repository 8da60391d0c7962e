package com.duowan.mobile.basemedia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/** Stand-in for the host app's com.duowan.mobile.basemedia.utils.ScreenRotationUtils. */
public class ScreenRotationUtils {
    public static void setScreenPortrait(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
