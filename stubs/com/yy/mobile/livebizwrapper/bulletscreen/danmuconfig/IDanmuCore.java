package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.IDanmuCore: only what this plug-in calls. */
public class IDanmuCore {
}
