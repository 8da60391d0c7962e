package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IAuthClient_onLoginFail_EventArgs: sign-in event: login failed. */
public class IAuthClient_onLoginFail_EventArgs {
}
