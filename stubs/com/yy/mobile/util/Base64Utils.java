/** Stand-in for the host app's Base64 helper (com.yy.mobile.util.Base64Utils) on android.util.Base64. */
package com.yy.mobile.util;

import android.util.Base64;

public class Base64Utils {
    public static final int DEFAULT = Base64.DEFAULT;

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
