package com.yy.mobile.util.javascript.apiModule;

/** Stand-in for the host app's com.yy.mobile.util.javascript.apiModule.IApiModule: only what this plug-in calls. */
public class IApiModule {
}
