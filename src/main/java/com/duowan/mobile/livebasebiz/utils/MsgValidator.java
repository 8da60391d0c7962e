/*
 * Reports whether text contains a web address anywhere, using Android's WEB_URL pattern; null
 * gives false.
 */
package com.duowan.mobile.livebasebiz.utils;

import android.util.Patterns;

/**
 * 消息内容校验
 */
public class MsgValidator {

    /**
     * 消息里是否带网址
     */
    public static boolean matchUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).find();
    }
}
