package com.yy.mobile.richtext;

/** Stand-in for the host app's com.yy.mobile.richtext.ChannelTicketFilter: only what this plug-in calls. */
public class ChannelTicketFilter {
}
