/*
 * Connects TouchComponent to two RxBus events, show and hide screen elements. bindEvent subscribes
 * the shared consumer to both event types once, and projectEventConsume sends each event, by its
 * class, to the matching handler on the bound target.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class TouchComponent$$EventBinder extends EventProxy<TouchComponent> {

    /**
     * @see IBasicFunctionClient_onHideScreenElementsView_EventArgs
     * onHideScreenElementsView
     * @see IBasicFunctionClient_onShowScreenElementsView_EventArgs
     * onShowScreenElementsView
     */
    public void projectEventConsume(Object event) {
        // Nothing is delivered unless the binder is bound. Each handler call has its own try, so a
        // throw from onShowScreenElementsView goes to BusEventErrorHandler with that method's name
        // and does not skip the hide check that follows.
        if(invoke.get()){
            if( event instanceof IBasicFunctionClient_onShowScreenElementsView_EventArgs){
                try{
                    ((TouchComponent)target).onShowScreenElementsView( ((IBasicFunctionClient_onShowScreenElementsView_EventArgs)event));
                } catch(Throwable e){
                    BusEventErrorHandler.handleThrow(target, "onShowScreenElementsView",event,e);
                }
            }
            if( event instanceof IBasicFunctionClient_onHideScreenElementsView_EventArgs){
                try{
                    ((TouchComponent)target).onHideScreenElementsView( ((IBasicFunctionClient_onHideScreenElementsView_EventArgs)event));
                } catch(Throwable e){
                    BusEventErrorHandler.handleThrow(target, "onHideScreenElementsView",event,e);
                }
            }
        }
    }

    @Override
    public void bindEvent(TouchComponent o) {
        // The first call sets the flag and adds both subscriptions. Later calls while bound do
        // nothing, so subscriptions are never doubled.
        if(invoke.compareAndSet(false,true)){
            this.target = o;
            mSniperDisposableList.add(
                 RxBus.getDefault().register(IBasicFunctionClient_onShowScreenElementsView_EventArgs.class, true).subscribe(mProjectConsumer)
            );
            mSniperDisposableList.add(
                 RxBus.getDefault().register(IBasicFunctionClient_onHideScreenElementsView_EventArgs.class, true).subscribe(mProjectConsumer)
            );
        }
    }

}
