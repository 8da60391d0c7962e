package com.yy.mobile.richtext;

import java.util.regex.Pattern;

/** Stand-in for the host app's ChannelTicketFilter: channel tickets look like yy://pd-[sid=1&subid=2]. */
public class ChannelTicketFilter {
    private static final Pattern TICKET = Pattern.compile("yy://pd-\\[sid=\\d+(&subid=\\d+)?\\]");

    public static boolean isChannelTicketMessage(String message) {
        return message != null && TICKET.matcher(message).find();
    }

    public static String replaceChannelTicketWithGivenStr(String message, String replacement) {
        return TICKET.matcher(message).replaceAll(replacement);
    }
}
