package com.duowan.mobile.basemedia.api.channel;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi: only what this plug-in calls. */
public class ChannelLoginPowerApi {
}
