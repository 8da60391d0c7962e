/*
 * Routes channel-link bus events to the matching handlers of an IProgramInfoCoreImpl. bindEvent
 * subscribes the shared consumer to five event classes on the default RxBus and records the
 * target. projectEventConsume then checks the type of each incoming event and calls the handler
 * with the same name. The invoke flag, set when binding, gates both registration and delivery.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;

public class IProgramInfoCoreImpl$$EventBinder extends EventProxy<IProgramInfoCoreImpl> {
    /**
     * When invoke is false, events are dropped without reaching the target.
     */
    public void projectEventConsume(Object event) {
        if(invoke.get()){
            // The checks are separate ifs, not else-ifs, so an event that is an instance of
            // several listed classes would reach each matching handler in turn.
            if(event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs){
                try {
                ((IProgramInfoCoreImpl)target).onRequestJoinChannelNoChannel((com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs)event);
                }catch(Throwable e){
                    // A throwing handler is reported to BusEventErrorHandler with the target, the
                    // method name and the event. It does not propagate, so the later checks still
                    // run and the subscription stays alive.
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onRequestJoinChannelNoChannel", event,e);
                }
            }
            if(event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs){
                try {
                ((IProgramInfoCoreImpl)target).onRequestJoinChannelError((com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs)event);
                }catch(Throwable e){
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onRequestJoinChannelError", event,e);
                }
            }
            if(event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs){
                try {
                ((IProgramInfoCoreImpl)target).onRequestJoinChannelTimeout((com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs)event);
                }catch(Throwable e){
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onRequestJoinChannelTimeout", event,e);
                }
            }
            if(event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs){
                try {
                ((IProgramInfoCoreImpl)target).onJoinChannelSuccess((com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
                }catch(Throwable e){
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onJoinChannelSuccess", event,e);
                }
            }
            if(event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs){
                try {
                ((IProgramInfoCoreImpl)target).leaveCurrentChannel((com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs)event);
                }catch(Throwable e){
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"leaveCurrentChannel", event,e);
                }
            }
        }
    }

    @Override
    public void bindEvent(IProgramInfoCoreImpl object) {
        // compareAndSet lets only the first bind register. A second call while invoke is true does
        // nothing, so subscriptions are not doubled and the original target is kept.
        if (invoke.compareAndSet(false, true)) {
        // The target is set before any subscription exists, so the first delivered event already
        // has an object to cast and call.
        target = object;
        // All five subscriptions share mProjectConsumer and are added to mSniperDisposableList,
        // which holds the disposables of this binding.
        mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
