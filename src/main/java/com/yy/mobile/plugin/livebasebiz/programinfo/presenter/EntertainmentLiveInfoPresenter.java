/*
 * Presenter for the entertainment live room that adds a noble grade view to its view when the
 * matching bus event arrives. The event is bound and unbound along with the base presenter's own
 * bind calls, through one lazily created event binder that is kept and reused.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.presenter;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddNobleGradeView_EventArgs;
import com.yy.mobile.livebizwrapper.programinfo.presenter.CommonLiveInfoPresenter;
import com.yy.mobile.plugin.livebasebiz.programinfo.view.IEntertainmentLiveInfoView;

/**
 * 娱乐直播间
 */
public class EntertainmentLiveInfoPresenter extends CommonLiveInfoPresenter<IEntertainmentLiveInfoView> {
    private EventBinder mEventBinder;
    private static final String TAG = "EntertainmentLiveInfoPresenter";

    @BusEvent(busType = 1, busName = "Live")
    public void onAddNobleGradeView(IProgramInfoClient_onAddNobleGradeView_EventArgs busEventArgs) {
        // An event that arrives with no view attached is dropped.
        if (getView() != null) {
            getView().addNobleGradeView(busEventArgs.mView);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused, so repeated binds go through the same binder.
        if (mEventBinder == null) {
            mEventBinder = new EntertainmentLiveInfoPresenter$$EventBinder();
        }
        mEventBinder.bindEvent(this);

    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
