/*
 * Connects SlipChannelImp to RxBus join-channel-success events. bindEvent subscribes once, and
 * projectEventConsume forwards matching events to the bound target's onJoinChannelSuccess.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class SlipChannelImp$$EventBinder extends EventProxy<SlipChannelImp> {

    /**
     * @see IChannelLinkClient_onJoinChannelSuccess_EventArgs
     * onJoinChannelSuccess
     */
    public void projectEventConsume(Object event) {
        // Events are dropped unless the binder is bound. A throw from the handler goes to
        // BusEventErrorHandler and does not reach the bus.
        if(invoke.get()){
            if( event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
                try{
                    ((SlipChannelImp)target).onJoinChannelSuccess( ((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event));
                } catch(Throwable e){
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess",event,e);
                }
            }
        }
    }

    @Override
    public void bindEvent(SlipChannelImp o) {
        // compareAndSet makes a second bindEvent call a no-op, so the target is set and the
        // subscription added only once while bound.
        if(invoke.compareAndSet(false,true)){
            this.target = o;
            mSniperDisposableList.add(
                 RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer)
            );
        }
    }

}
