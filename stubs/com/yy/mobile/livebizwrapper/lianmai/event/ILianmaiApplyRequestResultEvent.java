package com.yy.mobile.livebizwrapper.lianmai.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.lianmai.event.ILianmaiApplyRequestResultEvent: only what this plug-in calls. */
public class ILianmaiApplyRequestResultEvent {
}
