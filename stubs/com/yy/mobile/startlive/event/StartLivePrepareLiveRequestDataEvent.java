package com.yy.mobile.startlive.event;

/** Stand-in for the host app's com.yy.mobile.startlive.event.StartLivePrepareLiveRequestDataEvent: only what this plug-in calls. */
public class StartLivePrepareLiveRequestDataEvent {
}
