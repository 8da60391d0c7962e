package com.duowan.mobile.basemedia.api.channel.hiidoStatistic;

import com.garvato.core.statistic.IHiidoStatisticCore;
import com.yy.hiidostatis.defs.obj.Property;

/** Stand-in for the host app's channel statistics core (IHiddoStatisticChannelCore): keeps each event like IHiidoStatisticCore. */
public class IHiddoStatisticChannelCore extends IHiidoStatisticCore {

    public void sendEventStatistic_Channel(long uid, String eventId, String label) {
        sendEventStatistic(uid, eventId, label);
    }

    public void sendEventStatistic_Channel(long uid, String eventId, String label, Property property) {
        sendEventStatistic(uid, eventId, label, property);
    }
}
