/*
 * Routes bus events to the matching handler methods of one MobileLiveCoreImpl. bindEvent must run
 * first: it stores the target, sets the shared invoke flag and subscribes thirteen event types on
 * the default RxBus to mProjectConsumer, plus one type on the plugin bus named FlowRxBus to
 * mPluginConsumer, keeping every subscription in mSniperDisposableList. Messages reaching
 * projectEventConsume or pluginEventConsume are tested by type, passed to the handler with that
 * name, and any error thrown is handed to BusEventErrorHandler.
 */
package com.yy.mobile.plugin.livebasebiz.mobilelive;

import com.duowan.mobile.livebasebiz.event.ILiveClient_onPreviewStartSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IWebViewClient_onStartUpYearPk_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCancelLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onServerRespond_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onVideoQualityNotify_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;
import com.yy.mobile.startlive.event.NewPVideoWarnMessageInfoEvent;
import com.yy.mobile.startlive.event.StartLiveResultEvent;

/**
 * Event binder。Bind all this event@this class.
 */
public class MobileLiveCoreImpl$$EventBinder extends EventProxy<MobileLiveCoreImpl> {
    /**
     * Does nothing unless invoke is true, which bindEvent sets, so a message arriving before
     * binding is dropped.
     */
    public void projectEventConsume(Object msg) {
        if (invoke.get()) {
            // Each type is tested with its own if rather than else-if, so a message that is an
            // instance of several listed types would reach each of those handlers in this order.
            // Each call also has its own try, so a throw in one handler does not skip the later
            // checks.
            if (msg instanceof IMediaClient_onVideoQualityNotify_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onVideoQualityNotify(
                            (IMediaClient_onVideoQualityNotify_EventArgs) msg);
                } catch (Throwable e) {
                    // Catching Throwable rather than only Exception means errors from the handler
                    // also go to BusEventErrorHandler, together with the target, the handler's
                    // name and the message.
                    BusEventErrorHandler.handleThrow(target,"onVideoQualityNotify",msg, e);
                }
            }
            if (msg instanceof ILiveClient_onPreviewStartSuccess_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onPreviewStartSuccess(
                            (ILiveClient_onPreviewStartSuccess_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onPreviewStartSuccess",msg, e);
                }
            }
            if (msg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onJoinChannelSuccess(
                            (IChannelLinkClient_onJoinChannelSuccess_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onJoinChannelSuccess",msg, e);
                }
            }
            if (msg instanceof IProfileClient_onRequestProfile_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onRequestProfile(
                            (IProfileClient_onRequestProfile_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onRequestProfile",msg, e);
                }
            }
            // The handler keeps the event's own name, leaveCurrentChannel, with no on prefix.
            if (msg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).leaveCurrentChannel(
                            (IChannelLinkClient_leaveCurrentChannel_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"leaveCurrentChannel",msg, e);
                }
            }
            if (msg instanceof ILianMaiClient_onInviteeRespondLianMai_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onInviteeRespondLianMai(
                            (ILianMaiClient_onInviteeRespondLianMai_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onInviteeRespondLianMai",msg, e);
                }
            }
            if (msg instanceof ILianMaiClient_onCancelLianMai_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onCancelLianMai(
                            (ILianMaiClient_onCancelLianMai_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onCancelLianMai",msg, e);
                }
            }
            if (msg instanceof ILianMaiClient_onServerRespond_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onServerRespond(
                            (ILianMaiClient_onServerRespond_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onServerRespond",msg, e);
                }
            }
            // Mic queue updates go to onChannelMicQueueChanged, whose name differs from the
            // event's updateCurrentChannelMicQueue.
            if (msg instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onChannelMicQueueChanged(
                            (IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onChannelMicQueueChanged",msg, e);
                }
            }
            if (msg instanceof StartLiveResultEvent) {
                try {
                    ((MobileLiveCoreImpl) target).onStartLiveResultEvent(
                            (StartLiveResultEvent) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onStartLiveResultEvent",msg, e);
                }
            }
            if (msg instanceof IWebViewClient_onStartUpYearPk_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onStartUpYearPk(
                            (IWebViewClient_onStartUpYearPk_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onStartUpYearPk",msg, e);
                }
            }
            if (msg instanceof IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs) {
                try {
                    ((MobileLiveCoreImpl) target).onGetAnchorCoverCheckRsp(
                            (IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onGetAnchorCoverCheckRsp",msg, e);
                }
            }
            // This event goes to onEndLiveWarnMessageInfoEvent, whose name does not match the
            // event class name.
            if (msg instanceof NewPVideoWarnMessageInfoEvent) {
                try {
                    ((MobileLiveCoreImpl) target).onEndLiveWarnMessageInfoEvent(
                            (NewPVideoWarnMessageInfoEvent) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onEndLiveWarnMessageInfoEvent",msg, e);
                }
            }
        }
    }

    /**
     * Handles only VideoStreamStopCompatEvent, the one type subscribed on the FlowRxBus plugin
     * bus. It uses the same invoke gate and per-call error handling as projectEventConsume.
     */
    public void pluginEventConsume(Object msg) {
        if (invoke.get()) {
            if (msg instanceof VideoStreamStopCompatEvent) {
                try {
                    ((MobileLiveCoreImpl) target).onVideoStreamStopCompatEvent(
                            (VideoStreamStopCompatEvent) msg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onVideoStreamStopCompatEvent",msg, e);
                }
            }
        }
    }

    /**
     * Must be called once with the live core before any events are delivered to it. A null
     * targetParam is stored as given, and the first matching event would then fail in its handler
     * call and go to BusEventErrorHandler.
     */
    @Override
    public void bindEvent(MobileLiveCoreImpl targetParam) {
        // compareAndSet makes binding happen only once. A second call, or any call while invoke is
        // already true, returns without replacing the target or adding duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = targetParam;
            // Every subscription's disposable is added to mSniperDisposableList, the only
            // reference kept to it here. All default-bus types go to the same mProjectConsumer, so
            // the type check in projectEventConsume decides which handler runs.
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaClient_onVideoQualityNotify_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ILiveClient_onPreviewStartSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ILianMaiClient_onInviteeRespondLianMai_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ILianMaiClient_onCancelLianMai_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ILianMaiClient_onServerRespond_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class, true).subscribe(mProjectConsumer));
            // This type, IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs and
            // NewPVideoWarnMessageInfoEvent are registered with an extra true argument that the
            // other types lack. The registration order matches the order of checks in
            // projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(StartLiveResultEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_onStartUpYearPk_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(NewPVideoWarnMessageInfoEvent.class, true, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up by name up to three times. If it is absent or not an
            // RxBus, VideoStreamStopCompatEvent is never subscribed and pluginEventConsume gets
            // nothing from it, while the thirteen default-bus bindings above still stand.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("FlowRxBus")).register(VideoStreamStopCompatEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
