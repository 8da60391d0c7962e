/*
 * Subscribes a SlideFunctionBasePresenter to twenty event types on the default RxBus and six on
 * the bus returned by EventApi.getPluginBus("Live"), then routes each delivered event to the
 * presenter method that accepts it. bindEvent must run first: it flips the invoke flag once,
 * stores the presenter as target and keeps every subscription's Disposable in
 * mSniperDisposableList. projectEventConsume tests exactly the twenty default-bus types, and
 * pluginEventConsume exactly the six plugin-bus types, in the order they were registered. Both
 * return at once while invoke reads false, and each presenter call is wrapped so that a throwable
 * is passed to BusEventErrorHandler along with the method name instead of leaving the consume
 * method. target, invoke, the disposable list and both consumers are not declared here and are
 * inherited from EventProxy.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChannelOneChat_EventArgs
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs
import com.duowan.mobile.livebasebiz.events.SlideFunctionOnExecuteEventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.slidefunction.events.CancelCallUpEvent
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs
import com.yy.mobile.livebizwrapper.slidefunction.events.ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizRedDotEventArgs
import com.yy.mobile.plugin.livebasebiz.bench.IBenchClient_onBenchBroadcastClose_EventArgs
import com.yy.mobile.plugin.livebasebiz.bench.IBenchClient_onBenchBroadcastOpen_EventArgs
import com.yy.mobile.plugin.livebasebiz.bench.IBenchClient_onBenchBroadcastOpened_EventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.ISlideBizClient_updateBizeFunctionsFinished_EventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.LiveComponentInitEventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginCancel_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.ILiveCoreClient_onChanelPreviewCount_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

/**
 * Event binding for SlideFunctionBasePresenter.
 */
class `SlideFunctionBasePresenter$$EventBinder` : EventProxy<SlideFunctionBasePresenter<*>>() {

    /**
     * Makes every subscription for the given presenter, but only the first call on an instance has
     * any effect: once invoke is true, a later call, even with a different presenter, neither
     * replaces target nor adds subscriptions.
     */
    override fun bindEvent(target: SlideFunctionBasePresenter<*>) {
        // compareAndSet(false, true) succeeds only while invoke is false, so if two calls race,
        // exactly one of them enters this block.
        if (invoke.compareAndSet(false, true)) {
            // target is stored before any subscription is made, so an event delivered as soon as
            // its subscription exists finds the presenter already set for the casts in the consume
            // methods.
            this.target = target


            // Each of the twenty registrations on RxBus.getDefault() subscribes mProjectConsumer
            // and keeps the returned Disposable in mSniperDisposableList, which is the only
            // reference this code keeps to it. projectEventConsume has one branch per type in this
            // same order, so a type added here needs a matching branch there, or it reaches no
            // presenter method through that method.
            this.mSniperDisposableList.add(RxBus.getDefault().register(ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(ILiveCoreClient_onChanelPreviewCount_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IBenchClient_showNewLoginDialog_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginCancel_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginFail_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelOneChat_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onOwRightChange_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelTuoRenChanged_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(LiveComponentInitEventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(SlideFunctionOnExecuteEventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true).subscribe(mProjectConsumer))
            this.mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs::class.java, true).subscribe(mProjectConsumer))
            // CancelCallUpEvent is the last default-bus type, and its branch is also the last one
            // in projectEventConsume.
            this.mSniperDisposableList.add(RxBus.getDefault().register(CancelCallUpEvent::class.java, true).subscribe(mProjectConsumer))
            // The plugin bus is looked up again for each of the six registrations. When it is null
            // or not an RxBus, that registration is skipped without any error, and because
            // bindEvent does nothing after its first call, a bus that appears later is never
            // subscribed to by this instance.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") is RxBus) {
                // Plugin-bus events are subscribed with mPluginConsumer rather than
                // mProjectConsumer, and pluginEventConsume has a branch for each of these six
                // types.
                this.mSniperDisposableList.add((EventApi.getPluginBus("Live") as RxBus).register(IBenchClient_onBenchBroadcastOpen_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") is RxBus) {
                // Same guard and cast as above. If the bus were present for some of these lookups
                // and absent for others, only some plugin types would be bound.
                this.mSniperDisposableList.add((EventApi.getPluginBus("Live") as RxBus).register(IBenchClient_onBenchBroadcastOpened_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") is RxBus) {
                this.mSniperDisposableList.add((EventApi.getPluginBus("Live") as RxBus).register(IBenchClient_onBenchBroadcastClose_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") is RxBus) {
                // SlideBizRedDotEventArgs is registered only on the plugin bus, so its handler
                // cannot fire if that bus was absent at bind time.
                this.mSniperDisposableList.add((EventApi.getPluginBus("Live") as RxBus).register(SlideBizRedDotEventArgs::class.java, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") is RxBus) {
                this.mSniperDisposableList.add((EventApi.getPluginBus("Live") as RxBus).register(ISlideBizClient_updateBizeFunctionsFinished_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") is RxBus) {
                // This is the last plugin-bus registration, matching the last branch of
                // pluginEventConsume.
                this.mSniperDisposableList.add((EventApi.getPluginBus("Live") as RxBus).register(IPrivateChatClient_updateUnReadMessageCount_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
        }
    }

    /**
     * Dispatches a default-bus event by its runtime type. Each check is a separate if rather than
     * an else-if, so an event that is an instance of more than one listed type runs every matching
     * handler in the order below. A null event matches none of them and returns with nothing done.
     */
    override fun projectEventConsume(event: Any?) {
        // Before bindEvent has run, or whenever invoke reads false, every event is dropped here
        // without reaching the presenter.
        if (!invoke.get()) return

        // Every branch follows one pattern: an is-check, a call to the presenter method inside
        // try, and on any Throwable a call to BusEventErrorHandler.handleThrow with target, the
        // method name as a string, the event and the throwable.
        if (event is ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onForceSwitchSlidePanelState(event as ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs)
            } catch (throwable: Throwable) {
                // Catching here keeps one failing handler from stopping the remaining type checks
                // and from throwing out of projectEventConsume. The string literal repeats the
                // presenter method's name, so renaming that method means editing this literal too
                // if handleThrow is to receive the right name.
                BusEventErrorHandler.handleThrow(this.target, "onForceSwitchSlidePanelState", event, throwable)
            }

        }
        // Event and method names need not match: the onChanelPreviewCount event is delivered to
        // onChannelPreviewCount.
        if (event is ILiveCoreClient_onChanelPreviewCount_EventArgs) {
            // The cast of this.target is inside the try, so a null or wrongly typed target also
            // ends in handleThrow rather than escaping the method.
            try {
                (this.target as SlideFunctionBasePresenter<*>).onChannelPreviewCount(event as ILiveCoreClient_onChanelPreviewCount_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onChannelPreviewCount", event, throwable)
            }

        }
        // showNewLoginDialog arrives on the default bus even though its event class sits beside
        // the bench events.
        if (event is IBenchClient_showNewLoginDialog_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).showNewLoginDialog(event as IBenchClient_showNewLoginDialog_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "showNewLoginDialog", event, throwable)
            }

        }
        if (event is IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onBizFunctionCallBackUpdate(event as IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onBizFunctionCallBackUpdate", event, throwable)
            }

        }
        if (event is IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onAddExpandBizFunctionList(event as IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onAddExpandBizFunctionList", event, throwable)
            }

        }
        if (event is IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onSetFunctionMenuOptionList(event as IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onSetFunctionMenuOptionList", event, throwable)
            }

        }
        // The three login outcomes (succeed, cancel, fail) are separate event types, each with its
        // own branch and presenter method.
        if (event is IAuthClient_onLoginSucceed_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onLoginSucceed(event as IAuthClient_onLoginSucceed_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onLoginSucceed", event, throwable)
            }

        }
        // The onLoginCancel event is delivered to onUserLoginCancel, so this literal differs from
        // the event's name.
        if (event is IAuthClient_onLoginCancel_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onUserLoginCancel(event as IAuthClient_onLoginCancel_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onUserLoginCancel", event, throwable)
            }

        }
        if (event is IAuthClient_onLoginFail_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onLoginFail(event as IAuthClient_onLoginFail_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onLoginFail", event, throwable)
            }

        }
        // IChannelLinkClient_onCurrentChannelOneChat_EventArgs comes from a different package from
        // the other channel-link events, but it is handled in the same way.
        if (event is IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onCurrentChannelOneChat(event as IChannelLinkClient_onCurrentChannelOneChat_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onCurrentChannelOneChat", event, throwable)
            }

        }
        if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).leaveCurrentChannel(event as IChannelLinkClient_leaveCurrentChannel_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "leaveCurrentChannel", event, throwable)
            }

        }
        if (event is IPluginCenterClient_onOwRightChange_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onOwRightChange(event as IPluginCenterClient_onOwRightChange_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onOwRightChange", event, throwable)
            }

        }
        if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onJoinChannelSuccess(event as IChannelLinkClient_onJoinChannelSuccess_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onJoinChannelSuccess", event, throwable)
            }

        }
        if (event is IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onChannelTuoRenChanged(event as IChannelLinkClient_onChannelTuoRenChanged_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onChannelTuoRenChanged", event, throwable)
            }

        }
        // LiveComponentInitEventArgs is delivered to onLiveComponentInitFinish, and the
        // handleThrow literal uses that method name.
        if (event is LiveComponentInitEventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onLiveComponentInitFinish(event as LiveComponentInitEventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onLiveComponentInitFinish", event, throwable)
            }

        }
        // SlideFunctionOnExecuteEventArgs goes to onSlideFunctionOnExecute, which is the name
        // passed to handleThrow on failure.
        if (event is SlideFunctionOnExecuteEventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onSlideFunctionOnExecute(event as SlideFunctionOnExecuteEventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onSlideFunctionOnExecute", event, throwable)
            }

        }
        if (event is IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onSwipeSwitchTipNotify(event as IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onSwipeSwitchTipNotify", event, throwable)
            }

        }
        // updateCurrentChannelInfo uses the same name for the presenter method and for the
        // handleThrow literal.
        if (event is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).updateCurrentChannelInfo(event as IChannelLinkClient_updateCurrentChannelInfo_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "updateCurrentChannelInfo", event, throwable)
            }

        }
        if (event is IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onChannelCurrentLoginRolers(event as IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onChannelCurrentLoginRolers", event, throwable)
            }

        }
        // This is the last branch. An event of any type not listed above passes every check and is
        // dropped without an error.
        if (event is CancelCallUpEvent) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onCancelCallUpEvent(event as CancelCallUpEvent)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onCancelCallUpEvent", event, throwable)
            }

        }
    }

    /**
     * Handles the six plugin-bus types with the same shape as projectEventConsume: an early return
     * on the flag, then independent is-checks, each wrapped so that a throwable goes to
     * handleThrow.
     */
    fun pluginEventConsume(event: Any?) {
        // The same invoke guard applies, so plugin events are also ignored until bindEvent has
        // succeeded.
        if (!invoke.get()) return

        // The open and opened bench events are distinct types with separate presenter methods,
        // checked in the order open, opened, close.
        if (event is IBenchClient_onBenchBroadcastOpen_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onBenchBroadcastOpen(event as IBenchClient_onBenchBroadcastOpen_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onBenchBroadcastOpen", event, throwable)
            }

        }
        if (event is IBenchClient_onBenchBroadcastOpened_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onBenchBroadcastOpened(event as IBenchClient_onBenchBroadcastOpened_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onBenchBroadcastOpened", event, throwable)
            }

        }
        if (event is IBenchClient_onBenchBroadcastClose_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).onBenchBroadcastClose(event as IBenchClient_onBenchBroadcastClose_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onBenchBroadcastClose", event, throwable)
            }

        }
        // SlideBizRedDotEventArgs is delivered to updateBizRedDotState, and that name is the one
        // passed to handleThrow.
        if (event is SlideBizRedDotEventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).updateBizRedDotState(event as SlideBizRedDotEventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "updateBizRedDotState", event, throwable)
            }

        }
        // updateBizeFunctionsFinished keeps the same spelling in the event class, the presenter
        // method and the literal.
        if (event is ISlideBizClient_updateBizeFunctionsFinished_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).updateBizeFunctionsFinished(event as ISlideBizClient_updateBizeFunctionsFinished_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "updateBizeFunctionsFinished", event, throwable)
            }

        }
        // This is the last plugin branch. Any other type reaching pluginEventConsume falls through
        // and is ignored.
        if (event is IPrivateChatClient_updateUnReadMessageCount_EventArgs) {
            try {
                (this.target as SlideFunctionBasePresenter<*>).updateUnReadMessageCount(event as IPrivateChatClient_updateUnReadMessageCount_EventArgs)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "updateUnReadMessageCount", event, throwable)
            }

        }
    }

}
