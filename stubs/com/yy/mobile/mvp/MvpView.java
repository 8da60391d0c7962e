package com.yy.mobile.mvp;

/** Stand-in for the host app's com.yy.mobile.mvp.MvpView: only what this plug-in calls. */
public interface MvpView {
}
