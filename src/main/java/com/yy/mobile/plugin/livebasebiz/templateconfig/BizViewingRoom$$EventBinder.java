/*
 * Routes RxBus events to a BizViewingRoom. bindEvent stores the target once and subscribes one
 * shared consumer to three event types. projectEventConsume then sends each delivered event to the
 * matching handler by instanceof checks. Dispatch only happens while the invoke flag is set. A
 * Throwable from a handler goes to BusEventErrorHandler with the handler's name and does not
 * propagate into the subscription.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import com.duowan.mobile.livebasebiz.event.IPluginLiveBiz_AutoSwipeNextChannel_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class BizViewingRoom$$EventBinder extends EventProxy<BizViewingRoom>{

    public void projectEventConsume(Object event){
        if (invoke.get()){
            // The three checks are separate ifs, not else-if, so an event that matches more than
            // one type reaches each matching handler in this order.
            if(event instanceof IPluginLiveBiz_AutoSwipeNextChannel_EventArgs){
                try {
                  ((BizViewingRoom)target).onAutoSwipeNextChannel((IPluginLiveBiz_AutoSwipeNextChannel_EventArgs)event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onAutoSwipeNextChannel",event,e);
                }
            }
            if(event instanceof NoVideoStreamEvent){
                try {
                  ((BizViewingRoom)target).onNoVideoStreamNotify((NoVideoStreamEvent)event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"onNoVideoStreamNotify",event,e);
                }
            }
            if(event instanceof HasVideoStreamEvent){
                try {
                  ((BizViewingRoom)target).hasVideoStreamNotify((HasVideoStreamEvent)event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target,"hasVideoStreamNotify",event,e);
                }
            }
        }
    }

    @Override public void bindEvent(BizViewingRoom object){
        // compareAndSet lets only the first call bind. Later calls, even with another object, keep
        // the first target and do not subscribe again.
        if (invoke.compareAndSet(false,true)) {
            target = object;
            // Each subscription's disposable is kept in mSniperDisposableList, which is where the
            // subscriptions can later be disposed.
            this.mSniperDisposableList.add(RxBus.getDefault().register(IPluginLiveBiz_AutoSwipeNextChannel_EventArgs.class,true).subscribe(mProjectConsumer));
            this.mSniperDisposableList.add(RxBus.getDefault().register(NoVideoStreamEvent.class,true).subscribe(mProjectConsumer));
            this.mSniperDisposableList.add(RxBus.getDefault().register(HasVideoStreamEvent.class,true).subscribe(mProjectConsumer));
        }
    }
}
