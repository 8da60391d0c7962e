/*
 * Routes RxBus events to AddUserFragment's @BusEvent handlers. bindEvent subscribes the shared
 * mProjectConsumer to seven event classes, and projectEventConsume then tests each incoming object
 * against every one of those classes with instanceof and calls the matching handler. Every handler
 * call is wrapped so that a Throwable goes to BusEventErrorHandler along with the handler's name
 * instead of escaping into the bus subscription. Dispatch runs only while the atomic invoke flag
 * is true, and that flag is set together with target during binding.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import com.duowan.mobile.basemedia.api.event.IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_goToAddUserTab_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_refreshUI_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class AddUserFragment$$EventBinder extends EventProxy<AddUserFragment> {

    @Override
    public void projectEventConsume(Object arg) {
        // Events are ignored until bindEvent has set invoke, which also guarantees that target has
        // been assigned.
        if (invoke.get()) {
            if (arg instanceof IPluginCenterClient_refreshUI_EventArgs) {
                try {
                    ((AddUserFragment) target).refreshUI((IPluginCenterClient_refreshUI_EventArgs) arg);
                } catch (Throwable e) {
                    // A failure in one handler is reported here and does not stop the type checks
                    // that follow.
                    BusEventErrorHandler.handleThrow(target, "refreshUI", arg, e);
                }
            }
            if (arg instanceof IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs) {
                try {
                    ((AddUserFragment) target).onAudienceQueryTopMicInfo((IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs) arg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onAudienceQueryTopMicInfo", arg, e);
                }
            }
            if (arg instanceof IPluginCenterClient_getOwUserSuccess_EventArgs) {
                try {
                    ((AddUserFragment) target).getOwUserSuccess((IPluginCenterClient_getOwUserSuccess_EventArgs) arg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "getOwUserSuccess", arg, e);
                }
            }
            if (arg instanceof IPluginCenterClient_onGetOwUserError_EventArgs) {
                try {
                    ((AddUserFragment) target).onGetOwUserError((IPluginCenterClient_onGetOwUserError_EventArgs) arg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onGetOwUserError", arg, e);
                }
            }
            if (arg instanceof IPluginCenterClient_onSetOwUsers_EventArgs) {
                try {
                    ((AddUserFragment) target).onSetOwUsers((IPluginCenterClient_onSetOwUsers_EventArgs) arg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onSetOwUsers", arg, e);
                }
            }
            if (arg instanceof IPluginCenterClient_onSetOwUsersError_EventArgs) {
                try {
                    ((AddUserFragment) target).onSetOwUsersError((IPluginCenterClient_onSetOwUsersError_EventArgs) arg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onSetOwUsersError", arg, e);
                }
            }
            if (arg instanceof IPluginCenterClient_goToAddUserTab_EventArgs) {
                try {
                    ((AddUserFragment) target).goToAddUserTab((IPluginCenterClient_goToAddUserTab_EventArgs) arg);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "goToAddUserTab", arg, e);
                }
            }
        }
    }

    @Override
    public void bindEvent(AddUserFragment target) {
        // compareAndSet lets binding happen only once while invoke stays true, so a repeated
        // bindEvent call adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            // Each Disposable is collected in mSniperDisposableList. These seven registrations
            // must stay in step with the instanceof branches in projectEventConsume; a type
            // registered here without a branch would be delivered and then ignored.
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_refreshUI_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_getOwUserSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onGetOwUserError_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onSetOwUsers_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onSetOwUsersError_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_goToAddUserTab_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
