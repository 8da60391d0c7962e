/*
 * Routes bus events to a MobileLiveYiQiBoInviteListComponent. bindEvent subscribes one shared
 * consumer to three event types on the default RxBus. projectEventConsume then forwards each
 * matching event to the component's handler of the same name. Dispatch happens only while the
 * invoke flag is true, which bindEvent sets on its first successful call.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class MobileLiveYiQiBoInviteListComponent$$EventBinder extends EventProxy<MobileLiveYiQiBoInviteListComponent> {
    public void projectEventConsume(Object __eventObject) {
        // Events are forwarded only while the invoke flag is true, so nothing reaches the target
        // before bindEvent has run.
        if (invoke.get()) {
            // The type tests are separate ifs rather than else-if, so every test runs for each
            // event. A Throwable from a handler is caught and passed to BusEventErrorHandler with
            // the handler's name, so one failing handler does not break the subscription.
            if (__eventObject instanceof ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs) {
                try {
                    ((MobileLiveYiQiBoInviteListComponent) target).onReqTransChannelLianMaiInviteList((ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs) __eventObject);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onReqTransChannelLianMaiInviteList", __eventObject, e);
                }
            }
            if (__eventObject instanceof ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs) {
                try {
                    ((MobileLiveYiQiBoInviteListComponent) target).onTransLianMaiPagerSelected((ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs) __eventObject);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onTransLianMaiPagerSelected", __eventObject, e);
                }
            }
            if (__eventObject instanceof ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs) {
                try {
                    ((MobileLiveYiQiBoInviteListComponent) target).onReceiveTransLianMaiRefusePush((ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs) __eventObject);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiRefusePush", __eventObject, e);
                }
            }
        }
    }

    public void bindEvent(MobileLiveYiQiBoInviteListComponent target) {
        // compareAndSet lets only the first call bind. A second call while already bound skips
        // re-registering, so events are not delivered twice.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            // All three subscriptions feed the same mProjectConsumer, so type dispatch happens in
            // projectEventConsume. Each Disposable is collected in mSniperDisposableList.
            mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
