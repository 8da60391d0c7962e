package com.yy.mobile.livebizwrapper.programinfo.presenter;

import android.os.Bundle;

import com.yy.mobile.livebizwrapper.programinfo.view.IBaseLiveInfoCompView;
import com.yy.mobile.mvp.MvpPresenter;

/** Stand-in for the host app's CommonLiveInfoPresenter: the base presenter of the live-info components; its events are bound from onCreate to onDestroy. */
public class CommonLiveInfoPresenter<V extends IBaseLiveInfoCompView> extends MvpPresenter<V> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onEventUnBind();
    }
}
