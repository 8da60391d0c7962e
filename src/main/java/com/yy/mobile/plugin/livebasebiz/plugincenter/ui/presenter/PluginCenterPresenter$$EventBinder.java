/*
 * Connects a PluginCenterPresenter to its event buses. bindEvent subscribes to five event types on
 * the default RxBus and, when the "Live" plugin bus is an RxBus, to PluginBarrageEventArgs on that
 * bus, keeping each subscription in the inherited disposable list. projectEventConsume and
 * pluginEventConsume pick the presenter method by instanceof checks. A Throwable from a handler
 * goes to BusEventErrorHandler with that method's name, so one failing handler does not stop the
 * checks after it. Both consume methods do nothing unless the inherited invoke flag is true, which
 * bindEvent sets.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.presenter;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_hidePluginCenter_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_updateRedDot_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginBarrageEventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PluginCenterPresenter$$EventBinder extends EventProxy<PluginCenterPresenter> {

    /**
     * The checks are separate ifs rather than else-if, so an object matching several types reaches
     * each matching handler in the order written.
     */
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false, such as before bindEvent has run, are dropped
        // without reaching the presenter.
        if (invoke.get() == true) {
            if (event instanceof ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs) {
                try {
                    ((PluginCenterPresenter)target).onQueryTransLianMaiAuth((ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs)event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onQueryTransLianMaiAuth", event,throwable);
                }
            }
            if (event instanceof IAuthClient_onLoginSucceed_EventArgs) {
                try {
                    ((PluginCenterPresenter)target).onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs)event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onLoginSucceed", event,throwable);
                }
            }
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                try {
                    ((PluginCenterPresenter)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event,throwable);
                }
            }
            if (event instanceof IPluginCenterClient_hidePluginCenter_EventArgs) {
                try {
                    ((PluginCenterPresenter)target).hidePluginCenter((IPluginCenterClient_hidePluginCenter_EventArgs)event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "hidePluginCenter", event,throwable);
                }
            }
            if (event instanceof IPluginCenterClient_updateRedDot_EventArgs) {
                try {
                    ((PluginCenterPresenter)target).updateBizRedDot((IPluginCenterClient_updateRedDot_EventArgs)event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "updateBizRedDot", event,throwable);
                }
            }
        }
    }

    /**
     * Handles objects from the "Live" plugin bus, where only PluginBarrageEventArgs is passed on,
     * to receivedInterceptInfo.
     */
    public void pluginEventConsume(Object event) {//此处为所在的 Bus
        if (invoke.get() == true) {
            if (event instanceof PluginBarrageEventArgs) {//判断类型
                try {
                    ((PluginCenterPresenter)target).receivedInterceptInfo((PluginBarrageEventArgs)event);//如果类型匹配则调用方法
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "receivedInterceptInfo", event,throwable);
                }
            }
        }
    }

    @Override
    public void bindEvent(PluginCenterPresenter target) {
        // compareAndSet lets binding happen only once while invoke is true, so a second call adds
        // no duplicate subscriptions and keeps the first target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_hidePluginCenter_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_updateRedDot_EventArgs.class, true).subscribe(mProjectConsumer));



            // If the "Live" bus is absent or is not an RxBus, barrage events are never subscribed
            // here, and receivedInterceptInfo gets no calls through this binder.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("Live")).register(PluginBarrageEventArgs.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
