package com.duowan.mobile.basemedia.api.micinfo;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.micinfo.MicTopInfo: only what this plug-in calls. */
public class MicTopInfo {
}
