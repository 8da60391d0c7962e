package com.duowan.mobile.basemedia.api;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.LiveRoomRxBus: only what this plug-in calls. */
public class LiveRoomRxBus {
}
