/*
 * Routes three channel events from the default RxBus to the matching handlers on an
 * IChatEmotionCoreImpl: the current login roles, leaving the current channel, and a successful
 * media channel join. bindEvent must run first: it stores the target and adds one subscription per
 * event type to the disposable list, all feeding the shared project consumer. That consumer calls
 * projectEventConsume, which forwards an event only while the invoke flag is set.
 */
package com.yy.mobile.plugin.livebasebiz.chatemotion;

import com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class IChatEmotionCoreImpl$$EventBinder extends EventProxy<IChatEmotionCoreImpl> {

    /**
     * Each type check is a separate if, not an else chain, so the handlers are tested
     * independently. Any Throwable from a handler goes to BusEventErrorHandler with the handler
     * name, so the exception never reaches the bus subscription.
     */
    public void projectEventConsume(Object event) {
        // Events that arrive while the flag is clear are dropped without reaching the target.
        if (invoke.get()) {
            if (event instanceof IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
                try {
                    ((IChatEmotionCoreImpl)target).onChannelCurrentLoginRolers((IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs)event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onChannelCurrentLoginRolers",event,e);
                }
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    ((IChatEmotionCoreImpl)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel",event,e);
                }
            }
            if (event instanceof OnJoinChannelSuccessForBaseMedia) {
                try {
                    ((IChatEmotionCoreImpl)target).onJoinChannelSuccess((OnJoinChannelSuccessForBaseMedia)event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess",event,e);
                }
            }
        }
    }

    @Override
    public void bindEvent(IChatEmotionCoreImpl target) {
        // The compare-and-set lets only the first bind store a target and register subscriptions.
        // Later calls do nothing, so subscriptions are never duplicated.
        if (invoke.compareAndSet(false,true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(OnJoinChannelSuccessForBaseMedia.class,true).subscribe(mProjectConsumer));
        }
    }
}
