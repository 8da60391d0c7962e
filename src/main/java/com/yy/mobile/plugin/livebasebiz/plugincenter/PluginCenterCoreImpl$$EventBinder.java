/*
 * Routes RxBus events to PluginCenterCoreImpl. bindEvent subscribes the shared consumer to three
 * event types, and projectEventConsume sends each incoming event to the matching target method.
 * Binding happens at most once per binder, and events are delivered only while the invoke flag is
 * set.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_pluginCenterViewShow_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_updateRedDot_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;
import com.garvato.core.ent.event.ISvcDataClient_onSvcDataNotify_EventArgs;

public class PluginCenterCoreImpl$$EventBinder extends EventProxy<PluginCenterCoreImpl> {
    @Override
    public void bindEvent(PluginCenterCoreImpl target) {
        // The compare-and-set turns repeated bindEvent calls into no-ops, so subscriptions are not
        // duplicated. target is stored before subscribing, so events reaching the consumer find it
        // set.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each disposable is added to mSniperDisposableList, and all three subscriptions feed
            // the same mProjectConsumer.
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_updateRedDot_EventArgs.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISvcDataClient_onSvcDataNotify_EventArgs.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_pluginCenterViewShow_EventArgs.class,true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Drops events when the binder has not been bound.
        if(invoke.get()) {
            if (event instanceof IPluginCenterClient_updateRedDot_EventArgs) {
                // A throw from the target method goes to BusEventErrorHandler with the method name
                // instead of escaping into the subscription.
                try {
                    ((PluginCenterCoreImpl) target).updateBizRedDot((IPluginCenterClient_updateRedDot_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "updateBizRedDot", event, throwable);
                }
            }
            if (event instanceof ISvcDataClient_onSvcDataNotify_EventArgs) {
                try {
                    ((PluginCenterCoreImpl) target).onSvcDataNotify((ISvcDataClient_onSvcDataNotify_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onSvcDataNotify", event, throwable);
                }
            }
            if (event instanceof IPluginCenterClient_pluginCenterViewShow_EventArgs) {
                try {
                    ((PluginCenterCoreImpl) target).pluginCenterViewShow((IPluginCenterClient_pluginCenterViewShow_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "pluginCenterViewShow", event, throwable);
                }
            }
        }
    }
}
