package com.yy.android.sniper.api.event;

/** Stand-in for the host app's com.yy.android.sniper.api.event.EventProxy: only what this plug-in calls. */
public class EventProxy<T1> {
}
