/*
 * Routes bus events to the two handler methods of MobileLiveYiQiBoSearchComponent. bindEvent
 * stores the component as target and subscribes the base class's shared consumer to the
 * search-result and hide-keyboard event types. projectEventConsume then casts each delivered
 * object and calls the matching handler, but only while the invoke flag is set.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class MobileLiveYiQiBoSearchComponent$$EventBinder extends EventProxy<MobileLiveYiQiBoSearchComponent> {

    @Override
    public void projectEventConsume(Object object) {
        // The type checks are separate ifs rather than else-if, so an object that matched both
        // types would reach both handlers.
        if(invoke.get()) {
            if( object instanceof  ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs){
                try{
                    (( MobileLiveYiQiBoSearchComponent)target).onSearchTransLianMaiAnchor((ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs) object);
                }catch(Throwable throwable) {
                    // A handler that throws is reported to BusEventErrorHandler with the method
                    // name and the event, so the exception does not escape into the bus
                    // subscription.
                    BusEventErrorHandler.handleThrow(target,"onSearchTransLianMaiAnchor",object, throwable);
                }
            }
            if( object instanceof  ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs){
                try{
                    (( MobileLiveYiQiBoSearchComponent)target).hideSoftKeyboard((ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs) object);
                }catch(Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target,"hideSoftKeyboard",object, throwable);
                }
            }
        }
    }

    @Override
    public void bindEvent(MobileLiveYiQiBoSearchComponent obj) {
        // compareAndSet lets binding happen once per binder: a second call while bound neither
        // replaces target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = obj;
            // Each subscription's disposable is kept in mSniperDisposableList, which holds
            // everything this binder registered.
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs.class, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs.class, true)
                .subscribe(mProjectConsumer));
        }
    }
}
