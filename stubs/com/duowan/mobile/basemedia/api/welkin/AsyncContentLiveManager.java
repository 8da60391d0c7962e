package com.duowan.mobile.basemedia.api.welkin;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.welkin.AsyncContentLiveManager: only what this plug-in calls. */
public class AsyncContentLiveManager {
}
