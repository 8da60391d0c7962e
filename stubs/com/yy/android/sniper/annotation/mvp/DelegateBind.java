package com.yy.android.sniper.annotation.mvp;

/** Stand-in for the host app's com.yy.android.sniper.annotation.mvp.DelegateBind: only what this plug-in calls. */
public @interface DelegateBind {
}
