package com.yy.android.sniper.api.utils;

/** Stand-in for the host app's com.yy.android.sniper.api.utils.CompatOptional: only what this plug-in calls. */
public class CompatOptional {
}
