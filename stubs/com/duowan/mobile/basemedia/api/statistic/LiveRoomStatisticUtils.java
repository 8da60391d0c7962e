package com.duowan.mobile.basemedia.api.statistic;

/** Stand-in for the host app's live-room statistics utils: counts the hang-up menu clicks it is told. */
public class LiveRoomStatisticUtils {
    public static int hangUpMenuClicks;

    public static void liveRoomHangUpStatisticMenuClick() {
        hangUpMenuClicks++;
    }
}
