package com.yy.mobile.livebizwrapper.programinfo.view;

import com.yy.mobile.mvp.MvpView;

/** Stand-in for the host app's IBaseLiveInfoCompView: the view of a live-info component. */
public interface IBaseLiveInfoCompView extends MvpView {
}
