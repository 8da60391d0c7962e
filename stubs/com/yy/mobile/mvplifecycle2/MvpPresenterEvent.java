package com.yy.mobile.mvplifecycle2;

/** Stand-in for the host app's com.yy.mobile.mvplifecycle2.MvpPresenterEvent: presenter lifecycle events. */
public enum MvpPresenterEvent {
    ATTACH, CREATE, DESTROY, DETACH
}
