package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's SlideBizLoadFinshedEventArgs: event posted when the slide biz functions are loaded. */
public class SlideBizLoadFinshedEventArgs {
}
