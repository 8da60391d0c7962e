package com.yy.android.sniper.api.event;

/** Stand-in for the host app's com.yy.android.sniper.api.event.EventCompat: only what this plug-in calls. */
public interface EventCompat {
}
