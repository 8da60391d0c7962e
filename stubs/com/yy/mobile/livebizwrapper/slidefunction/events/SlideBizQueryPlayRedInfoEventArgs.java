package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's SlideBizQueryPlayRedInfoEventArgs: event asking to query the play red-dot info. */
public class SlideBizQueryPlayRedInfoEventArgs {
}
