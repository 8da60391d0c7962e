package com.yy.mobile.framework.unionapi;

/** Stand-in for the host app's com.yy.mobile.framework.unionapi.IAppIdCore: only what this plug-in calls. */
public class IAppIdCore {
}
