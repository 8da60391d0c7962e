package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs: only what this plug-in calls. */
public class INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs {
}
