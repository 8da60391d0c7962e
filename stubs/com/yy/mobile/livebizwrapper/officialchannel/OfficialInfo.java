package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.officialchannel.OfficialInfo: only what this plug-in calls. */
public class OfficialInfo {
}
