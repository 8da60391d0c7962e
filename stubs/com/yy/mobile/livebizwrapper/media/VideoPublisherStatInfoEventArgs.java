package com.yy.mobile.livebizwrapper.media;

import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;

/** Stand-in for the host app's VideoPublisherStatInfoEventArgs: event carrying the publisher's local video stats. */
public class VideoPublisherStatInfoEventArgs {
    public final YLKLocalVideoStats stats;

    public VideoPublisherStatInfoEventArgs(YLKLocalVideoStats stats) {
        this.stats = stats;
    }
}
