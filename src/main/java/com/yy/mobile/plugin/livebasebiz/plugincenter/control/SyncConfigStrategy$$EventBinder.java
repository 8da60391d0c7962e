/*
 * Routes bus events to the matching handler methods of a SyncConfigStrategy. bindEvent stores the
 * target and subscribes the shared consumer to ten event classes on the default RxBus, keeping
 * each subscription in the inherited disposable list. projectEventConsume then tests an incoming
 * event against those same classes and calls the handler of the same name. The inherited invoke
 * flag ties the two together: bindEvent sets it, and it must be true for any dispatch to happen.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

public class SyncConfigStrategy$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<SyncConfigStrategy> {


	@Override
	public void projectEventConsume(Object event) {
		// When invoke is false the event is ignored without touching target, which is only
		// assigned inside bindEvent.
		if(invoke.get()) {
			// The type tests are separate if statements, not an else chain, so an event object
			// that is an instance of more than one listed class would reach each matching handler
			// in turn. With unrelated classes at most one branch runs.
			if (event instanceof com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs) {
				try {
					target.onNetworkConnectChange((com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs)event);
				} catch	(Throwable e) {
					// Any Throwable from the handler, errors included, goes to
					// BusEventErrorHandler with the handler's name instead of propagating into the
					// bus subscription. The same pattern repeats in every branch below.
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onNetworkConnectChange", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs) {
				try {
					target.onFore2BackGround((com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onFore2BackGround", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IForeBackgroundClient_onBack2foreground_EventArgs) {
				try {
					target.onBack2ForegroundEvent((com.yy.mobile.plugin.main.events.IForeBackgroundClient_onBack2foreground_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onBack2ForegroundEvent", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs) {
				try {
					target.onChannelRolesChange((com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onChannelRolesChange", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
				try {
					target.onChannelCurrentLoginRolers((com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onChannelCurrentLoginRolers", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs) {
				try {
					target.onKickOff((com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onKickOff", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs) {
				try {
					target.onLoginSucceed((com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onLoginSucceed", event, e);
				}
			}
			if (event instanceof com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs) {
				try {
					target.onOwRightChange((com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onOwRightChange", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
				try {
					target.onJoinChannelSuccess((com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, e);
				}
			}
			if (event instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
				try {
					target.onChannelTuoRenChanged((com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs)event);
				} catch	(Throwable e) {
					com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onChannelTuoRenChanged", event, e);
				}
			}
		}
	}

	@Override
	public void bindEvent(SyncConfigStrategy target) {
		// compareAndSet makes binding happen once. The first call flips invoke to true, stores
		// target and subscribes. Any later call while invoke is still true returns without
		// subscribing again, so no event is delivered twice.
		if(invoke.compareAndSet(false, true)) {
			this.target = target;
			// Each register call yields a stream for one event class. The Disposable from
			// subscribe is collected in mSniperDisposableList, and all ten subscriptions feed the
			// same mProjectConsumer.
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IForeBackgroundClient_onBack2foreground_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs.class, true).subscribe(mProjectConsumer));
			// Only this registration passes a third true argument. It matches
			// onJoinChannelSuccess, the one handler annotated @BusEvent(sync = true) in
			// SyncConfigStrategy.
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, true).subscribe(mProjectConsumer));
		}
	}

}
