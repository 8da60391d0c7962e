package com.yy.mobile.mvp;

/** Stand-in for the host app's com.yy.mobile.mvp.MvpView: marker of a presenter's view. */
public interface MvpView {
}
