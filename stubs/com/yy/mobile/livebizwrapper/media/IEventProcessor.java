package com.yy.mobile.livebizwrapper.media;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.media.IEventProcessor: only what this plug-in calls. */
public class IEventProcessor<T1> {
}
