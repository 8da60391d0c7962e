package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IAuthClient_onKickOff_EventArgs: sign-in event: the user was kicked off. */
public class IAuthClient_onKickOff_EventArgs {
}
