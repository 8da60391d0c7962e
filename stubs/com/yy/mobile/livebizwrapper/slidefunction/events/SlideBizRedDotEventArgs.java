package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's SlideBizRedDotEventArgs: event carrying a slide biz red dot change. */
public class SlideBizRedDotEventArgs {
    public final String actionTag;
    public final boolean showRedDot;

    public SlideBizRedDotEventArgs(String actionTag, boolean showRedDot) {
        this.actionTag = actionTag;
        this.showRedDot = showRedDot;
    }
}
