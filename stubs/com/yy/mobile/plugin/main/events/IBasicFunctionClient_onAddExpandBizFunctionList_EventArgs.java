package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs: only what this plug-in calls. */
public class IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs {
}
