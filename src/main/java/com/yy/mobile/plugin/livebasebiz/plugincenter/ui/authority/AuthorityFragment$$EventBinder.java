/*
 * Routes plugin-center bus events to the matching handler methods on an AuthorityFragment.
 * bindEvent subscribes a shared consumer to six event types on the default RxBus and stores the
 * fragment as the target. projectEventConsume then checks the incoming event's type and calls the
 * matching fragment method. The shared invoke flag gates both steps: bindEvent only registers when
 * it flips the flag from false to true, and events are only delivered while the flag is set.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import com.yy.mobile.RxBus;

public class AuthorityFragment$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<AuthorityFragment> {
    public void projectEventConsume(Object $event) {
        // Events that arrive while the flag is cleared are dropped silently, so the fragment never
        // sees bus traffic outside its bound period.
        if (invoke.get()) {
            // The type checks are independent ifs rather than an else-chain, so an event that
            // matched more than one of these types would reach each matching handler in this
            // order.
            if ($event instanceof com.duowan.mobile.livebasebiz.event.IPluginCenterClient_refreshUI_EventArgs) {
                try {
                    target.refreshUI((com.duowan.mobile.livebasebiz.event.IPluginCenterClient_refreshUI_EventArgs) $event);
                } catch (Throwable $throwable) {
                    // A throwing handler is reported with the handler's name and the event, and is
                    // not rethrown, so one failing fragment method cannot end the RxBus
                    // subscription or skip the checks that follow.
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"refreshUI", $event, $throwable);
                }
            }
            if ($event instanceof com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onCancelClick_EventArgs) {
                try {
                    target.onCancelClick((com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onCancelClick_EventArgs) $event);
                } catch (Throwable $throwable) {
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onCancelClick", $event, $throwable);
                }
            }
            if ($event instanceof com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs) {
                try {
                    target.getOwUserSuccess((com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs) $event);
                } catch (Throwable $throwable) {
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"getOwUserSuccess", $event, $throwable);
                }
            }
            if ($event instanceof com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs) {
                try {
                    target.onGetOwUserError((com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs) $event);
                } catch (Throwable $throwable) {
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onGetOwUserError", $event, $throwable);
                }
            }
            if ($event instanceof com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs) {
                try {
                    target.onSetOwUsers((com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs) $event);
                } catch (Throwable $throwable) {
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onSetOwUsers", $event, $throwable);
                }
            }
            if ($event instanceof com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs) {
                try {
                    target.onSetOwUsersError((com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs) $event);
                } catch (Throwable $throwable) {
                    com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target,"onSetOwUsersError", $event, $throwable);
                }
            }
        }
    }

    @Override
    public void bindEvent(AuthorityFragment target) {
        // compareAndSet makes binding idempotent: a second bindEvent call while already bound
        // neither replaces the target nor adds duplicate subscriptions, which would otherwise
        // deliver each event twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Every subscription feeds the same mProjectConsumer, and its disposable is kept in
            // mSniperDisposableList so the six registrations can be released together.
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.event.IPluginCenterClient_refreshUI_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onCancelClick_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
