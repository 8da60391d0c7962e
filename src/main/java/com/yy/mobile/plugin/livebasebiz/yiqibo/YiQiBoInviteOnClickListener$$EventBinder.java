/*
 * Routes LianMai response events from RxBus to a YiQiBoInviteOnClickListener's
 * onChannelLianMaiResp. bindEvent stores the target and subscribes once. projectEventConsume then
 * filters incoming events by type and forwards the matching ones. Any exception thrown by the
 * target goes to BusEventErrorHandler instead of propagating into the bus.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class YiQiBoInviteOnClickListener$$EventBinder extends EventProxy<YiQiBoInviteOnClickListener> {

    public void projectEventConsume(Object event) {
        // Events are forwarded only while invoke is set; otherwise they are dropped.
        if (invoke.get()) {
            if (event instanceof ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs) {
                try {
                        ((YiQiBoInviteOnClickListener) target)
                        .onChannelLianMaiResp((ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs) event);
                } catch(Throwable e){
                    BusEventErrorHandler.handleThrow(target/*Object*/
                        , "onChannelLianMaiResp"/*消费方法的名称*/
                        , event/*消息体EventArgs*/
                        , e);
                }
            }
        }
    }

    @Override
    public void bindEvent(YiQiBoInviteOnClickListener target) {
        // compareAndSet makes a second bindEvent a no-op while bound, so only one subscription and
        // target are held.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList
                    .add(RxBus.getDefault().register(ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs.class, true)
                    .subscribe(mProjectConsumer));
        }
    }

}
