package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's CancelCallUpEvent: event the plug-in subscribes to (call-up cancelled). */
public class CancelCallUpEvent {
}
