/** Stand-in for the host app's screen helper (com.yy.mobile.util.ScreenUtil) on the app context's display metrics. */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.activity.YYActivityManager;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    private static DisplayMetrics metrics() {
        return BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics();
    }

    public int dip2px(int dip) {
        return (int) (dip * metrics().density + 0.5f);
    }

    public int getWidthPixels() {
        return metrics().widthPixels;
    }

    public int getHeightPixels() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = BasicConfig.getInstance().getAppContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isFullScreen() {
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
