package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.events.MoreEntryRedDotStatusChangeEvent: only what this plug-in calls. */
public class MoreEntryRedDotStatusChangeEvent {
}
