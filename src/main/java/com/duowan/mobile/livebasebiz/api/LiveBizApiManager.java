/*
 * Holds one static instance of each of four plugin-facing APIs; a setter stores the instance and
 * the matching getter returns it.
 */
package com.duowan.mobile.livebasebiz.api;

/**
 * 插件对外提供的接口
 */
public class LiveBizApiManager {

    /**
     * Each field stays null until its setter runs, and each later set replaces the previous
     * instance for every caller.
     */
    private static YiQiBoApi sYiQiBoApi;
    private static LiveBizPluginCenterApi sPluginCenterApi;
    private static LiveBizComponentApi sLiveBizComponentApi;
    private static LiveReportApi sLiveReportApi;

    public static YiQiBoApi getYiQiBoApi() {
        return sYiQiBoApi;
    }

    /**
     * Passing null clears the slot, after which getYiQiBoApi returns null again.
     */
    public static void setYiQiBoApi(YiQiBoApi api) {
        sYiQiBoApi = api;
    }

    public static LiveBizPluginCenterApi getPluginCenterApi() {
        return sPluginCenterApi;
    }

    public static void setPluginCenterApi(LiveBizPluginCenterApi api) {
        sPluginCenterApi = api;
    }

    public static LiveBizComponentApi getLiveBizComponentApi() {
        return sLiveBizComponentApi;
    }

    public static void setLiveBizComponentApi(LiveBizComponentApi api) {
        sLiveBizComponentApi = api;
    }

    public static LiveReportApi getLiveReportApi() {
        return sLiveReportApi;
    }

    public static void setLiveReportApi(LiveReportApi api) {
        sLiveReportApi = api;
    }
}
