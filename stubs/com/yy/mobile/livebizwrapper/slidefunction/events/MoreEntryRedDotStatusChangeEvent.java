package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's MoreEntryRedDotStatusChangeEvent: event carrying the more-entry red dot state. */
public class MoreEntryRedDotStatusChangeEvent {
    public final boolean show;

    public MoreEntryRedDotStatusChangeEvent(boolean show) {
        this.show = show;
    }
}
