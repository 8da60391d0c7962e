/*
 * Routes bus events to a SlideBizFunctionsImpl target. bindEvent stores the target and subscribes
 * the project consumer on the default RxBus to noble-change and logout events. It subscribes the
 * plugin consumer on the "Live" plugin bus to red-dot events, but only when that bus exists and is
 * an RxBus. The two consume methods check the event type and call the matching handler on the
 * target.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.impl;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizRedDotEventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.INobleChange_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class SlideBizFunctionsImpl$$EventBinder extends EventProxy<SlideBizFunctionsImpl> {

	public void projectEventConsume(Object evt) {
		// Events are ignored unless bindEvent has set invoke to true.
		if (invoke.get()) {
			if (evt instanceof INobleChange_EventArgs) {
				try {
					((SlideBizFunctionsImpl) target).onReceiveNobelInfo((INobleChange_EventArgs) evt);
				} catch (Throwable e) {
					// A handler failure is passed to BusEventErrorHandler together with the method
					// name instead of propagating into the bus subscriber.
					BusEventErrorHandler.handleThrow(target, "onReceiveNobelInfo", evt, e);
				}
			}
			if (evt instanceof IAuthClient_onLogout_EventArgs) {
				try {
					((SlideBizFunctionsImpl) target).onLogoutSuccessEvent((IAuthClient_onLogout_EventArgs) evt);
				} catch (Throwable e) {
					BusEventErrorHandler.handleThrow(target, "onLogoutSuccessEvent", evt, e);
				}
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			if (evt instanceof SlideBizRedDotEventArgs) {
				try {
					((SlideBizFunctionsImpl) target).updateBizRedDotState((SlideBizRedDotEventArgs) evt);
				} catch (Throwable e) {
					BusEventErrorHandler.handleThrow(target, "updateBizRedDotState", evt, e);
				}
			}
		}
	}

	public void bindEvent(SlideBizFunctionsImpl ele) {
		// compareAndSet makes a second bindEvent call while still bound a no-op, so subscriptions
		// are not added twice.
		if (invoke.compareAndSet(false, true)) {
			target = ele;
			mSniperDisposableList.add(RxBus.getDefault().register(INobleChange_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLogout_EventArgs.class, true).subscribe(mProjectConsumer));
			// If the Live bus is missing, the two default-bus subscriptions stay active but
			// red-dot events are never delivered.
			if (EventApi.getPluginBus("Live") == null || !(EventApi.getPluginBus("Live") instanceof RxBus)) {
				return;
			}
			mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live")).register(SlideBizRedDotEventArgs.class, true).subscribe(mPluginConsumer));
		}
	}
}
