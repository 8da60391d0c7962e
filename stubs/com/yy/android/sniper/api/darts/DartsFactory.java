package com.yy.android.sniper.api.darts;

/** Stand-in for the host app's com.yy.android.sniper.api.darts.DartsFactory: only what this plug-in calls. */
public interface DartsFactory {
}
