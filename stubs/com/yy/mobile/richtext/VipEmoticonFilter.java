package com.yy.mobile.richtext;

import java.util.regex.Pattern;

/** Stand-in for the host app's VipEmoticonFilter: VIP emoticons are written [dy]name[/dy]. */
public class VipEmoticonFilter {
    private static final Pattern VIP = Pattern.compile("\\[dy\\].*?\\[/dy\\]");

    public static String replaceVipEmoticonWithGivenStr(String message, String replacement) {
        return VIP.matcher(message).replaceAll(replacement);
    }
}
