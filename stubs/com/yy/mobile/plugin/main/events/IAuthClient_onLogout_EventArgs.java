package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IAuthClient_onLogout_EventArgs: sign-in event: logged out. */
public class IAuthClient_onLogout_EventArgs {
}
