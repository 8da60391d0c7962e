package com.yy.mobile.livebizwrapper.programinfo.data;

/** Stand-in for the host app's ProfileInfo bean: the anchor profile last opened from the program info. */
public class ProfileInfo {
    public long anchorUid;
    public boolean isClickTriggered;
    public boolean success;
}
