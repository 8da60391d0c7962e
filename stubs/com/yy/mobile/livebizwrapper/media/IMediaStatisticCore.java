package com.yy.mobile.livebizwrapper.media;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.media.IMediaStatisticCore: only what this plug-in calls. */
public interface IMediaStatisticCore {
}
