package com.yy.mobile.ui.utils;

import android.content.Context;

/** Stand-in for the host app's DimensUtils: dp to px with the context's display density. */
public class DimensUtils {
    public static int dip2pixel(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
