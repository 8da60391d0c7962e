/*
 * Routes join-channel-success bus events to an AnnualFestivalContainerPresenter. bindEvent stores
 * the presenter as target, subscribes the shared consumer to the RxBus stream for that event type,
 * and sets the invoke flag. projectEventConsume then passes each matching event to the presenter's
 * onJoinChannelSuccess.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig.presenter;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class AnnualFestivalContainerPresenter$$EventBinder extends EventProxy<AnnualFestivalContainerPresenter>{
    public void projectEventConsume(final Object event) {
        // While invoke is false, which it is until bindEvent succeeds, incoming events are
        // dropped.
        if (!invoke.get()) return;
        if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            try {
                ((AnnualFestivalContainerPresenter) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
            } catch (Throwable th) {
                // A throwable from the handler goes to BusEventErrorHandler with the method name
                // and event, so it does not reach the RxBus subscription.
                BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, th);
            }
        }

    }

    public void bindEvent(AnnualFestivalContainerPresenter event) {
        // compareAndSet lets only the first call through, so binding again adds no duplicate
        // subscription.
        if (!invoke.compareAndSet(false, true)) return;
        target = event;
        mSniperDisposableList.add(
                RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true)
                        .subscribe(mProjectConsumer));
    }
}
