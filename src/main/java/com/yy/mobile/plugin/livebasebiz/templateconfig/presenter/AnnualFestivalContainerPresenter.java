/*
 * Asks the year-ceremony core for the annual-festival config at most once per top channel.
 * onCreate binds bus events and makes a first request, and each join-channel-success event makes
 * another attempt. requestAnnulFestivalConfig sends only when the store reports In_Channel and the
 * current topSid differs from the last one sent. onDestroy unbinds the events.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig.presenter;

import android.os.Bundle;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.template.ContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.container.AnnualFestivalComponentContainer;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.annualfestival.IYearCeremonyCore;
import com.garvato.core.channel.ChannelState;

public class AnnualFestivalContainerPresenter extends DLContainerMvpPresenter<AnnualFestivalComponentContainer> implements EventCompat {

    private static final String TAG = "AnnualFestivalContainerPresenter";

    public AnnualFestivalContainerPresenter(ContainerMvpPresenter presenter) {
        super(presenter);
    }


    @Override
    public void onContainerInitDone() {
        super.onContainerInitDone();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new AnnualFestivalContainerPresenter$$EventBinder();
        }
        // The binder is created once and reused, and its bindEvent ignores repeat calls once
        // bound.
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are bound before the first request, so a channel join that completes later still
        // triggers a request.
        onEventBind();
        MLog.info(TAG, "to do request ");
        requestAnnulFestivalConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy stops further join events from reaching this presenter.
        onEventUnBind();
    }

    /**
     * topSid of the last request sent, 0 until one is sent. Example: in channel with topSid 1234,
     * the request is sent and 1234 is stored; rejoining 1234 only logs; joining 5678 sends again.
     */
    private long mJoinedSid = 0;

    /**
     * EventBinder
     */
    private EventBinder mEventBinder;

    /**
     * main页进入了channel
     */
    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs event) {
        MLog.info(TAG, "onJoinChannelSuccess requestAnnulFestivalConfig");
        requestAnnulFestivalConfig();
    }


    /**
     * 请求接口获取活动信息
     */
    private void requestAnnulFestivalConfig() {
        // Channel state comes from YYStore, but the sid is read from ChannelApi's current channel
        // info.
        if (((YYState) (Object) YYStore.INSTANCE.getState()).getChannelState() == ChannelState.In_Channel) {
            if (mJoinedSid != ChannelApi.Factory.get().getCurrentChannelInfo().topSid) {
                // The sid is stored before the request is sent, so a second trigger in the same
                // channel is skipped even while the first request is pending.
                mJoinedSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
                CoreFactory.getCore(IYearCeremonyCore.class).sendYearCeremonyConfigReq();
            } else {
                MLog.info(TAG, "sid has request :" + mJoinedSid);
            }
        } else {
            // Outside a channel nothing is stored, so the next join event retries.
            MLog.warn(TAG, "NOT IN CHANNEL return");
        }
    }
}
