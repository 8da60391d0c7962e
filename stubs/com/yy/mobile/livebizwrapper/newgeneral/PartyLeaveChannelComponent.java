package com.yy.mobile.livebizwrapper.newgeneral;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.newgeneral.PartyLeaveChannelComponent: only what this plug-in calls. */
public class PartyLeaveChannelComponent {
}
