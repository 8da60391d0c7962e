/** Stand-in for the host app's dp/px helper (com.yy.mobile.util.DimenConverter). */
package com.yy.mobile.util;

import android.content.Context;

public class DimenConverter {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
