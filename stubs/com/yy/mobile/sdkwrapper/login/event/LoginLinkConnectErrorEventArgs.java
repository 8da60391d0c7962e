package com.yy.mobile.sdkwrapper.login.event;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.login.event.LoginLinkConnectErrorEventArgs: only what this plug-in calls. */
public class LoginLinkConnectErrorEventArgs {
}
