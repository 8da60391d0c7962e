/*
 * Creates the EntertainmentLiveInfoPresenter for an EntertainmentLiveInfoComponent: each
 * bindPresenter call records the view and returns a new presenter, and unbindPresenter clears both
 * references.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.plugin.livebasebiz.programinfo.presenter.EntertainmentLiveInfoPresenter;

public class EntertainmentLiveInfoComponent$$PresenterBinder<P extends EntertainmentLiveInfoPresenter, V extends EntertainmentLiveInfoComponent> implements PresenterBinder<P, V> {

    private V view;
    private P presenter;

    @Override
    public P bindPresenter(V object) {
        this.view = object;
        presenter = (P) new EntertainmentLiveInfoPresenter();
        return presenter;
    }

    public void unbindPresenter() {
        this.view = null;
        this.presenter = null;
    }
}
