package com.yy.mobile.plugin.homeapi.core.direct2live;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's IDirect2LiveStatisticCore: nothing is reported; each event is kept as "uid sid". */
public class IDirect2LiveStatisticCore {
    public final List<String> events = new ArrayList<>();

    public void sendOnLiveShowOrSlideEvent(String uid, String sid) {
        events.add(uid + " " + sid);
    }
}
