/*
 * Delivers noble-grade-view events from the plugin bus named "Live" to an
 * EntertainmentLiveInfoPresenter. bindEvent stores the target and subscribes mPluginConsumer once,
 * and pluginEventConsume forwards matching events to onAddNobleGradeView.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.presenter;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class EntertainmentLiveInfoPresenter$$EventBinder extends EventProxy<EntertainmentLiveInfoPresenter> {
    public void pluginEventConsume(Object event) {
        // While the invoke flag is false every event is ignored, and other event types are ignored
        // too.
        if (invoke.get()) {
            if (event instanceof com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddNobleGradeView_EventArgs) {
                try {
                    target.onAddNobleGradeView((com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddNobleGradeView_EventArgs) event);
                } catch (Throwable e) {
                    // A throw from the handler is caught and reported with the method name.
                    BusEventErrorHandler.handleThrow(target, "onAddNobleGradeView", event, e);
                }
            }
        }
    }

    @Override
    public void bindEvent(EntertainmentLiveInfoPresenter object) {
        // compareAndSet lets only the first call bind; repeat calls while bound keep the original
        // target.
        if (invoke.compareAndSet(false, true)) {
            target = object;
            // If the bus is missing or not an RxBus, the flag and target are still set but nothing
            // is subscribed.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live"))
                        .register(com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddNobleGradeView_EventArgs.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
