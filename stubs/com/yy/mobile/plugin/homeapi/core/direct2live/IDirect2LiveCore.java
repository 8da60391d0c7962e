package com.yy.mobile.plugin.homeapi.core.direct2live;

/** Stand-in for the host app's com.yy.mobile.plugin.homeapi.core.direct2live.IDirect2LiveCore: only what this plug-in calls. */
public class IDirect2LiveCore {
}
