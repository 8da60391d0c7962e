/** Stand-in for the host app's blank check (com.yy.mobile.util.valid.BlankUtil). */
package com.yy.mobile.util.valid;

public class BlankUtil {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
