/*
 * Forwards bus events to the PluginCenterController singleton. bindEvent stores the target and
 * subscribes the binder's consumers to two buses: the default RxBus for start-by-plugin-id events,
 * and the "Live" plugin bus for plugin-open responses. Each consume method checks the bound flag
 * and the event type before calling the matching controller handler, and sends any throwable to
 * BusEventErrorHandler.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_notifyStartByPluginId_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.livebasebiz.plugincenter.data.PluginCenterProtocol;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PluginCenterController$$EventBinder extends EventProxy<PluginCenterController> {


    public void projectEventConsume(Object event) {
        // Events are dropped while the flag is false, which is the case before bindEvent runs. The
        // instanceof check lets this consumer ignore every other event type.
        if (invoke.get() && event instanceof IPluginCenterClient_notifyStartByPluginId_EventArgs) {
            try {
                ((PluginCenterController) this.target).notifyStartByPluginId((IPluginCenterClient_notifyStartByPluginId_EventArgs) event);
            } catch (Throwable e) {
                // The handler's throwable is reported here with the handler name, so it does not
                // escape into the bus subscription.
                BusEventErrorHandler.handleThrow(target, "notifyStartByPluginId", event, e);
            }
        }
    }


    public void pluginEventConsume(Object event) {
        if (invoke.get() && event instanceof PluginCenterProtocol.PluginOpenRsp) {
            try {
                ((PluginCenterController) this.target).onPluginOpen((PluginCenterProtocol.PluginOpenRsp) event);
            } catch (Throwable e) {
                BusEventErrorHandler.handleThrow(target, "onPluginOpen", event, e);
            }
        }
    }


    @Override
    public void bindEvent(PluginCenterController target) {
        // compareAndSet lets only the first bind while the flag is false subscribe. The controller
        // calls onEventBind on every init, so a repeated call while bound adds no second
        // subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(RxBus.getDefault()
                    .register(IPluginCenterClient_notifyStartByPluginId_EventArgs
                            .class, true)
                    .subscribe(mProjectConsumer));


            // The Live subscription is made only when that bus exists and is an RxBus. Otherwise
            // onPluginOpen never receives PluginOpenRsp events.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live"))
                        .register(PluginCenterProtocol
                        .PluginOpenRsp.class, true)
                    .subscribe(mPluginConsumer));
            }


        }
    }
}
