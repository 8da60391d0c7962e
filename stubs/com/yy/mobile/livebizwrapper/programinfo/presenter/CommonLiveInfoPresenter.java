package com.yy.mobile.livebizwrapper.programinfo.presenter;

import com.yy.mobile.livebizwrapper.programinfo.view.IBaseLiveInfoCompView;
import com.yy.mobile.mvp.MvpPresenter;

/** Stand-in for the host app's CommonLiveInfoPresenter: the base presenter of the live-info components. */
public class CommonLiveInfoPresenter<V extends IBaseLiveInfoCompView> extends MvpPresenter<V> {
}
