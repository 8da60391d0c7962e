package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.INotifyClient_onPhoneTypeChange_EventArgs: only what this plug-in calls. */
public class INotifyClient_onPhoneTypeChange_EventArgs {
}
