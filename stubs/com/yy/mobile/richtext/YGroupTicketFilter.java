package com.yy.mobile.richtext;

import java.util.regex.Pattern;

/** Stand-in for the host app's YGroupTicketFilter: group tickets look like yy://yg-[gid=1]. */
public class YGroupTicketFilter {
    private static final Pattern TICKET = Pattern.compile("yy://yg-\\[gid=\\d+\\]");

    public static boolean isYGroupTicketMessage(String message) {
        return message != null && TICKET.matcher(message).find();
    }
}
