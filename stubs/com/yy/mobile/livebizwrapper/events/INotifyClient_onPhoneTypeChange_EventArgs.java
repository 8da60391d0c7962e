package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's INotifyClient_onPhoneTypeChange_EventArgs: event the plug-in subscribes to (phone type changed). */
public class INotifyClient_onPhoneTypeChange_EventArgs {
}
