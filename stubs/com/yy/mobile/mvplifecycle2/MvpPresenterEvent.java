package com.yy.mobile.mvplifecycle2;

/** Stand-in for the host app's com.yy.mobile.mvplifecycle2.MvpPresenterEvent: only what this plug-in calls. */
public class MvpPresenterEvent {
}
