/*
 * Delivers bus events to the three handler methods of MobileLiveYiQiBoTipsComponent. bindEvent
 * records the target and subscribes the shared consumer to the request-push, cancel-push and
 * user-info event classes. projectEventConsume then receives each event and calls whichever
 * handler matches its runtime type. Both methods go through the invoke flag: binding happens only
 * while it is false, and events are delivered only while it is true.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

/**
* 本文件由框架编译器自动生成
* 请勿修改
*/
 public class MobileLiveYiQiBoTipsComponent$$EventBinder extends EventProxy<MobileLiveYiQiBoTipsComponent> {

    /**
     * 将收到的RxBusEvent分发到订阅者对应的方法
     *
     * @param event RxBusEvent 实例
     */
    @Override
	public void projectEventConsume(Object event) {
        // Events that arrive while the binder is not bound are dropped without reaching the
        // target.
        if(invoke.get()){
            if(event instanceof ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs){
                try{
                    target.onReceiveTransLianMaiReqPush((ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs)event);
                }catch (Throwable e){
                    // A throwing handler is reported to handleThrow with the handler's name and is
                    // not rethrown from here, so the remaining type checks still run.
                    BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiReqPush", event, e);
                }
            }
            if(event instanceof ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs){
                try{
                    target.onReceiveTransLianMaiCancelPush((ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs)event);
                }catch (Throwable e){
                    BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiCancelPush", event, e);
                }
            }
            if(event instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
                try{
                    target.onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)event);
                }catch (Throwable e){
                    BusEventErrorHandler.handleThrow(target, "onRequestDetailUserInfo", event, e);
                }
            }
        }
    }

    /**
     * 订阅RxBusEvent
     *
     * @param target 订阅者实例
     */
    @Override
	public void bindEvent(MobileLiveYiQiBoTipsComponent target) {
        // compareAndSet makes every bindEvent call after the first a no-op until the flag is
        // cleared, so the subscriptions are never duplicated.
        if(invoke.compareAndSet(false, true)){
            // The target is stored before any subscription exists, so the consumer always has a
            // target to call.
            this.target = target;
            // Each subscription's disposable is kept in mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

}
