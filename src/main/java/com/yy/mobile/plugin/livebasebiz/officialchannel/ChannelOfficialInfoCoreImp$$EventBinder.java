/*
 * Routes connectivity-change events from the RxBus to the bound core's onConnectivityChange
 * handler. bindEvent stores the target and subscribes once; projectEventConsume then filters
 * incoming objects by type and forwards them, handing any thrown error to BusEventErrorHandler so
 * it does not escape the bus.
 */
package com.yy.mobile.plugin.livebasebiz.officialchannel;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class ChannelOfficialInfoCoreImp$$EventBinder extends EventProxy<ChannelOfficialInfoCoreImp> {
  public void projectEventConsume(Object args) {
    // Forwards only while the invoke flag is set, which happens in bindEvent, and only for the
    // connectivity event type.
    if ( invoke.get() && args instanceof IConnectivityClient_onConnectivityChange_EventArgs ) {
      try {
        ((ChannelOfficialInfoCoreImp) target).onConnectivityChange((IConnectivityClient_onConnectivityChange_EventArgs) args);
      } catch (Throwable throwable) {
        BusEventErrorHandler.handleThrow(target, "onConnectivityChange", args, throwable);
      }
    }
  }

  @Override
  public void bindEvent(ChannelOfficialInfoCoreImp target) {
    // compareAndSet makes a repeated call while already bound a no-op, so the subscription is not
    // registered twice.
    if(invoke.compareAndSet(false,true)) {
      this.target = target;
      mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs.class,true).subscribe(mProjectConsumer));
    }
  }
}
