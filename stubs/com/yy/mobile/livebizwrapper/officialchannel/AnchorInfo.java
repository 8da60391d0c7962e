package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.officialchannel.AnchorInfo: only what this plug-in calls. */
public class AnchorInfo {
}
