package com.yy.mobile.livebizwrapper.lianmai;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.lianmai.AnchorLianMaiInfo: only what this plug-in calls. */
public class AnchorLianMaiInfo {
}
