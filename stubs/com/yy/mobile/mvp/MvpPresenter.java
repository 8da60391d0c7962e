package com.yy.mobile.mvp;

/** Stand-in for the host app's com.yy.mobile.mvp.MvpPresenter: only what this plug-in calls. */
public class MvpPresenter<T1> {
}
