package com.duowan.mobile.basemedia.watchlive.event;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.event.BaseViewingChangeSceneEvent: only what this plug-in calls. */
public class BaseViewingChangeSceneEvent {
}
