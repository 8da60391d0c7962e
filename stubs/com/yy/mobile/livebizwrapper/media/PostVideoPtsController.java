package com.yy.mobile.livebizwrapper.media;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's PostVideoPtsController: keeps the last video PTS posted for each anchor. */
public class PostVideoPtsController {
    private static final Map<Long, Long> LAST_PTS = new HashMap<>();

    public static synchronized void postPtsEvent(long anchorUid, long pts) {
        LAST_PTS.put(anchorUid, pts);
    }

    public static synchronized Long getLastPts(long anchorUid) {
        return LAST_PTS.get(anchorUid);
    }
}
