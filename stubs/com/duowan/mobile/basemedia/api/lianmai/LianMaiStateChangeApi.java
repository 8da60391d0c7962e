package com.duowan.mobile.basemedia.api.lianmai;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.lianmai.LianMaiStateChangeApi: only what this plug-in calls. */
public class LianMaiStateChangeApi {
}
