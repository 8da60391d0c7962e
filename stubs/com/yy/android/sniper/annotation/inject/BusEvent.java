package com.yy.android.sniper.annotation.inject;

/** Stand-in for the host app's com.yy.android.sniper.annotation.inject.BusEvent: only what this plug-in calls. */
public @interface BusEvent {
}
