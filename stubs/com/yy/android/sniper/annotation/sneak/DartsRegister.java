package com.yy.android.sniper.annotation.sneak;

/** Stand-in for the host app's com.yy.android.sniper.annotation.sneak.DartsRegister: only what this plug-in calls. */
public @interface DartsRegister {
}
