package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IAuthClient_onLoginCancel_EventArgs: sign-in event: login cancelled. */
public class IAuthClient_onLoginCancel_EventArgs {
}
