/*
 * Delivers bus events to a PluginCenterContainer. bindEvent subscribes one shared consumer to
 * three event types on the default RxBus, and projectEventConsume sends each arriving object to
 * the matching container handler. The invoke flag gates both steps: binding happens only once
 * while the flag is unset, and events are delivered only while it is set. An exception thrown by a
 * handler goes to BusEventErrorHandler with the handler's name and does not reach the bus.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_removePluginView_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginCenterClient_addPluginView_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PluginCenterContainer$$EventBinder extends EventProxy<PluginCenterContainer>{
    public void projectEventConsume(Object arg){
        // While invoke is false, arriving events are dropped without notice.
        if(invoke.get()){
            // These checks are separate ifs, not else-if, so an object matching more than one type
            // would reach each matching handler.
            if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                try{
                    ((PluginCenterContainer)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)arg);
                }catch(Throwable throwable){
                    BusEventErrorHandler.handleThrow(target,"onJoinChannelSuccess",arg,throwable);
                }
            }
            if (arg instanceof IPluginCenterClient_addPluginView_EventArgs) {
                try{
                    ((PluginCenterContainer)target).addPluginView((IPluginCenterClient_addPluginView_EventArgs)arg);
                }catch(Throwable throwable){
                    BusEventErrorHandler.handleThrow(target,"addPluginView",arg,throwable);
                }
            }
            if (arg instanceof IPluginCenterClient_removePluginView_EventArgs) {
                try{
                    ((PluginCenterContainer)target).removePluginView((IPluginCenterClient_removePluginView_EventArgs)arg);
                }catch(Throwable throwable){
                    BusEventErrorHandler.handleThrow(target,"removePluginView",arg,throwable);
                }
            }
        }
    }

    public void bindEvent(PluginCenterContainer target){
        // compareAndSet makes repeat calls do nothing while bound. target is assigned before
        // subscribing, so the first delivered event already has a receiver.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription's disposable is kept in the list so that unbinding can dispose of
            // it later.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_addPluginView_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_removePluginView_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
