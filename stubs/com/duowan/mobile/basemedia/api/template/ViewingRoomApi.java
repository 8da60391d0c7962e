package com.duowan.mobile.basemedia.api.template;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.template.ViewingRoomApi: only what this plug-in calls. */
public class ViewingRoomApi {
}
