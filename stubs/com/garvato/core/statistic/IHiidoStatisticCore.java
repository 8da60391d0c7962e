package com.garvato.core.statistic;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.defs.obj.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's statistics core (com.garvato.core.statistic.IHiidoStatisticCore): nothing is reported, each
 * event it is given is kept in {@link #events} as "uid eventId label extra"; the device id is what a caller set.
 */
public class IHiidoStatisticCore {
    public final List<String> events = new ArrayList<>();
    public String hdid = "";

    public String getHdid() {
        return hdid;
    }

    private void keep(long uid, String eventId, String label, Object extra) {
        events.add(uid + " " + eventId + " " + label + (extra == null ? "" : " " + extra));
    }

    public void sendEventStatistic(String eventId, String label) {
        keep(0, eventId, label, null);
    }

    public void sendEventStatistic(String eventId, String label, Property property) {
        keep(0, eventId, label, property);
    }

    public void sendEventStatistic(String eventId, String label, Map<String, String> extra) {
        keep(0, eventId, label, extra);
    }

    public void sendEventStatistic(long uid, String eventId) {
        keep(uid, eventId, "", null);
    }

    public void sendEventStatistic(long uid, String eventId, String label) {
        keep(uid, eventId, label, null);
    }

    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        keep(uid, eventId, label, property);
    }

    public void sendEventStatistic(long uid, String eventId, String label, Map<String, String> extra) {
        keep(uid, eventId, label, extra);
    }

    public void sendEventStatistic_Audio(long uid, String eventId, String label, int type, long sid, long ssid) {
        keep(uid, eventId, label, type + " " + sid + " " + ssid);
    }

    public void sendEventStatistic_Audio(long uid, String eventId, String label, long anchorUid, int type, long sid,
                                         long ssid) {
        keep(uid, eventId, label, anchorUid + " " + type + " " + sid + " " + ssid);
    }

    public void sendStatisticContent(String act, StatisContent content) {
        keep(0, act, "", content);
    }
}
