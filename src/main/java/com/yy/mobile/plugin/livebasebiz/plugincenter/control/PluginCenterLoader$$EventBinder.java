/*
 * Connects a PluginCenterLoader to RxBus. bindEvent subscribes the shared consumer to three
 * plugin-center event types. projectEventConsume routes each received object by its type to the
 * matching loader method. Both use the inherited invoke flag: bindEvent sets it once, and
 * projectEventConsume ignores events while it is unset.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_closePluginByAndroidId_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_closePluginByPluginId_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_loadPluginByTaskId_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PluginCenterLoader$$EventBinder extends EventProxy<PluginCenterLoader> {
  public PluginCenterLoader$$EventBinder() {
  }

  /**
   * Each dispatch is wrapped so that a Throwable goes to BusEventErrorHandler with the method name
   * and does not escape into the subscription. The type checks are separate ifs, not an else
   * chain.
   */
  public void projectEventConsume(Object arg) {
    if(invoke.get()) {
      if(arg instanceof IPluginCenterClient_loadPluginByTaskId_EventArgs) {
        try {
          ((PluginCenterLoader)target).loadPluginByTaskId((IPluginCenterClient_loadPluginByTaskId_EventArgs)arg);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "loadPluginByTaskId", arg, e);
        }
      }

      if(arg instanceof IPluginCenterClient_closePluginByPluginId_EventArgs) {
        try {
          ((PluginCenterLoader)target).closePluginByPluginId((IPluginCenterClient_closePluginByPluginId_EventArgs)arg);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "closePluginByPluginId", arg, e);
        }
      }

      if(arg instanceof IPluginCenterClient_closePluginByAndroidId_EventArgs) {
        try {
          ((PluginCenterLoader)target).closePluginByAndroidId((IPluginCenterClient_closePluginByAndroidId_EventArgs)arg);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "closePluginByAndroidId", arg, e);
        }
      }

    }
  }

  @Override
  public void bindEvent(final PluginCenterLoader target) {
    // compareAndSet makes binding happen only once, so a second call while bound neither replaces
    // the target nor adds duplicate subscriptions.
    if(invoke.compareAndSet(false, true)) {
      this.target = target;

      // Each subscription's Disposable is kept in the inherited mSniperDisposableList, and all
      // three feed the same mProjectConsumer.
      mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_loadPluginByTaskId_EventArgs.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_closePluginByPluginId_EventArgs.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_closePluginByAndroidId_EventArgs.class, true).subscribe(mProjectConsumer));
    }
  }
}
