package com.yy.mobile.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the host app's ToastCompat: Android's Toast. */
public class ToastCompat {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
