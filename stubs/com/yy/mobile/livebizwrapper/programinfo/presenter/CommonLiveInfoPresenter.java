package com.yy.mobile.livebizwrapper.programinfo.presenter;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.programinfo.presenter.CommonLiveInfoPresenter: only what this plug-in calls. */
public class CommonLiveInfoPresenter<T1> {
}
