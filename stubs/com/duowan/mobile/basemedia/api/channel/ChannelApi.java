package com.duowan.mobile.basemedia.api.channel;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.channel.ChannelApi: only what this plug-in calls. */
public class ChannelApi {
}
