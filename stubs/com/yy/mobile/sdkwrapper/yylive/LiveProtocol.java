package com.yy.mobile.sdkwrapper.yylive;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.yylive.LiveProtocol: only what this plug-in calls. */
public class LiveProtocol {
}
