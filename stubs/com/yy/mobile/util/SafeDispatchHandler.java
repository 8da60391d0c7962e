/** Stand-in for the host app's Handler subclass (com.yy.mobile.util.SafeDispatchHandler). */
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class SafeDispatchHandler extends Handler {
    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }
}
