package com.yy.mobile.richtext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the host app's EmoticonFilter: an emoticon is written /{xx and counts as one character. */
public class EmoticonFilter {
    private static final Pattern EMOTICON = Pattern.compile("/\\{[0-9a-zA-Z]{2}");

    public static int parseSpannableLength(String message) {
        Matcher m = EMOTICON.matcher(message);
        int length = message.length();
        while (m.find()) {
            length -= m.end() - m.start() - 1;
        }
        return length;
    }

    public static String replaceEmoticonWithLimited(String message, int limit) {
        StringBuilder out = new StringBuilder();
        Matcher m = EMOTICON.matcher(message);
        int count = 0;
        int i = 0;
        while (i < message.length() && count < limit) {
            int end = m.find(i) && m.start() == i ? m.end() : i + 1;
            out.append(message, i, end);
            i = end;
            count++;
        }
        return out.toString();
    }
}
