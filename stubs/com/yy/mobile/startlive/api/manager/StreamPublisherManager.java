package com.yy.mobile.startlive.api.manager;

/** Stand-in for the host app's com.yy.mobile.startlive.api.manager.StreamPublisherManager: only what this plug-in calls. */
public class StreamPublisherManager {
}
