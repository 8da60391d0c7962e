package com.yy.mobile.sdkwrapper.flowmanagement.api.channel;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager: only what this plug-in calls. */
public class LiveKitChannelManager {
}
