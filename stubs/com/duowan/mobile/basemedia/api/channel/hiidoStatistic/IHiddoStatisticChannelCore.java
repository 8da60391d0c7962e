package com.duowan.mobile.basemedia.api.channel.hiidoStatistic;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore: only what this plug-in calls. */
public class IHiddoStatisticChannelCore {
}
