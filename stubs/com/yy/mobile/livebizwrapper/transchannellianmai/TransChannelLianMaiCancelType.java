package com.yy.mobile.livebizwrapper.transchannellianmai;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.transchannellianmai.TransChannelLianMaiCancelType: only what this plug-in calls. */
public class TransChannelLianMaiCancelType {
}
