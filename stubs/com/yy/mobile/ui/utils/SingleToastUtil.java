package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host app's SingleToastUtil: one Android Toast at a time on the app context. */
public class SingleToastUtil {
    private static Toast sToast;

    public static void showToast(String text) {
        show(Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT));
    }

    public static void showToast(int resId) {
        show(Toast.makeText(BasicConfig.getInstance().getAppContext(), resId, Toast.LENGTH_SHORT));
    }

    private static void show(Toast toast) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
        toast.show();
    }
}
