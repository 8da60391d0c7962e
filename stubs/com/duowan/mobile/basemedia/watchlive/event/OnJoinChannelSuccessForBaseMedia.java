package com.duowan.mobile.basemedia.watchlive.event;

/** Stand-in for the host app's base-media join-channel-success event. */
public class OnJoinChannelSuccessForBaseMedia {
}
