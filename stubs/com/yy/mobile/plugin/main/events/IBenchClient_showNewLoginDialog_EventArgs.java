package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IBenchClient_showNewLoginDialog_EventArgs: event asking to show the login dialog. */
public class IBenchClient_showNewLoginDialog_EventArgs {
}
