package com.duowan.mobile.basemedia.watchlive.activity;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom: only what this plug-in calls. */
public class DLViewingRoom {
}
