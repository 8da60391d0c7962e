package com.yy.mobile.sdkwrapper.flowmanagement.event.rxbus;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.event.rxbus.FlowRxBus: only what this plug-in calls. */
public class FlowRxBus {
}
