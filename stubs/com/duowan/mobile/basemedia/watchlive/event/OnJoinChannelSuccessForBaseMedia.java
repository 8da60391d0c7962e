package com.duowan.mobile.basemedia.watchlive.event;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia: only what this plug-in calls. */
public class OnJoinChannelSuccessForBaseMedia {
}
