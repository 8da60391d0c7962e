package com.duowan.mobile.basemedia.watchlive.template.container;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.container.VoiceRoomComponentContainer: only what this plug-in calls. */
public class VoiceRoomComponentContainer {
}
