package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs: only what this plug-in calls. */
public class IUserClient_onRequestDetailUserInfo_EventArgs {
}
