package tv.athena.util.common;

import android.content.res.Resources;

/** Stand-in for athena's SizeUtils: dp to px with the system display density. */
public class SizeUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
