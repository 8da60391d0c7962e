package com.duowan.mobile.basemedia.api.micinfo;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.micinfo.MicTopInfo: one user on the mic queue. */
public class MicTopInfo {
    public long uid;
    public String name;
}
