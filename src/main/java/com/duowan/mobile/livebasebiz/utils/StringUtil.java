/*
 * Two string helpers that both accept null.
 */
package com.duowan.mobile.livebasebiz.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 超过 maxLength 个字符时截断并加省略号
     */
    public static String shortString(String s, int maxLength) {
        // Example: shortString("abcdef", 4) returns "abcd...", while null or short input comes
        // back unchanged.
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength) + "...";
    }
}
