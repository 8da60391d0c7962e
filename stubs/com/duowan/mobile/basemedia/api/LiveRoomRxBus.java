/** Stand-in for the host app's live-room bus (com.duowan.mobile.basemedia.api.LiveRoomRxBus): the "Live" plug-in bus. */
package com.duowan.mobile.basemedia.api;

import com.yy.mobile.RxBus;

public class LiveRoomRxBus extends RxBus {
    private static final LiveRoomRxBus INSTANCE = new LiveRoomRxBus();

    public static LiveRoomRxBus getInstance() {
        return INSTANCE;
    }
}
