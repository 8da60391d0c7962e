package com.yy.android.sniper.api.mvp;

/** Stand-in for the host app's com.yy.android.sniper.api.mvp.PresenterBinder: only what this plug-in calls. */
public interface PresenterBinder<T1,T2> {
}
