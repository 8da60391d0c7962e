/** Stand-in for the sniper plug-in bus lookup (com.yy.android.sniper.api.event.EventApi): "Live" is LiveRoomRxBus, other names get their own RxBus. */
package com.yy.android.sniper.api.event;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.mobile.RxBus;

import java.util.HashMap;
import java.util.Map;

public class EventApi {
    private static final Map<String, RxBus> BUSES = new HashMap<>();

    public static synchronized Object getPluginBus(String name) {
        if ("Live".equals(name)) {
            return LiveRoomRxBus.getInstance();
        }
        RxBus bus = BUSES.get(name);
        if (bus == null) {
            bus = new RxBus();
            BUSES.put(name, bus);
        }
        return bus;
    }
}
