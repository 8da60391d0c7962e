package com.yy.mobile.abtest.asynccontent;

import com.garvato.core.live.livedata.WelkinConfigInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host app's AsyncContentHiido statistics: records each report (name and arguments) in REPORTS. */
public class AsyncContentHiido {
    public static final List<List<Object>> REPORTS = new CopyOnWriteArrayList<>();

    public static void sendWelkinAudioClose(String from, WelkinConfigInfo info, int type) {
        REPORTS.add(Arrays.asList("sendWelkinAudioClose", from, info, type));
    }

    public static void sendWelkinAudioExpose(String from, WelkinConfigInfo info) {
        REPORTS.add(Arrays.asList("sendWelkinAudioExpose", from, info));
    }

    public static void sendWelkinAudioReply(String from, WelkinConfigInfo info) {
        REPORTS.add(Arrays.asList("sendWelkinAudioReply", from, info));
    }

    public static void sendWelkinAudioPlayLength(String from, WelkinConfigInfo info, float seconds) {
        REPORTS.add(Arrays.asList("sendWelkinAudioPlayLength", from, info, seconds));
    }

    public static void sendWelkinAudioCostTimeInLiveRoom(String from, WelkinConfigInfo info, float seconds) {
        REPORTS.add(Arrays.asList("sendWelkinAudioCostTimeInLiveRoom", from, info, seconds));
    }
}
