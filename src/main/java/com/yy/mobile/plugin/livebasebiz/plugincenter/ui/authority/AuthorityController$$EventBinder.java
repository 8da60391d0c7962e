/*
 * Routes bus events to an AuthorityController's handler methods. bindEvent stores the controller
 * as target and subscribes one shared consumer, mProjectConsumer, to eight event types on the
 * default RxBus. projectEventConsume then checks each delivered event's runtime type and calls the
 * matching handler. The invoke flag gates both steps: binding runs only when the flag flips from
 * false to true, and events are dispatched only while it is true. A handler that throws is
 * reported to BusEventErrorHandler with the target, the handler name and the event, instead of
 * escaping to the bus.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_setCancelViewState_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_setViewPagerIndex_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

/**
 * target is held by EventProxy under its generic type, so each dispatch casts it back to
 * AuthorityController before calling the handler.
 */
public class AuthorityController$$EventBinder extends EventProxy<AuthorityController>{
	@Override
	public void projectEventConsume(Object event) {
		
	        // Returns without dispatching while invoke is false, so an event that arrives before
	        // bindEvent has run, or after the flag is cleared, reaches no handler.
	        if (invoke.get()) {
	        	
		        	// The checks are separate ifs, not else-ifs, so an event is passed to every
		        	// handler whose parameter type it is an instance of, in the order written
		        	// here.
		        	if (event instanceof IPluginCenterClient_onGetOwUserError_EventArgs) {
			            // Catching Throwable around each call stops one handler's exception from
			            // propagating out of projectEventConsume into the bus subscription; the
			            // name string passed along identifies which handler failed.
			            try {
							((AuthorityController) target).onGetOwUserError((IPluginCenterClient_onGetOwUserError_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "onGetOwUserError", event, throwable); }
		            }
		        
		        	if (event instanceof IPluginCenterClient_getOwUserSuccess_EventArgs) {
			            try {
							((AuthorityController) target).getOwUserSuccess((IPluginCenterClient_getOwUserSuccess_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "getOwUserSuccess", event, throwable); }
		            }
		        
		        	if (event instanceof IPluginCenterClient_onSetOwUsers_EventArgs) {
			            try {
							((AuthorityController) target).onSetOwUsers((IPluginCenterClient_onSetOwUsers_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "onSetOwUsers", event, throwable); }
		            }
		        
		        	if (event instanceof IPluginCenterClient_onSetOwUsersError_EventArgs) {
			            try {
							((AuthorityController) target).onSetOwUsersError((IPluginCenterClient_onSetOwUsersError_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "onSetOwUsersError", event, throwable); }
		            }
		        
		        	if (event instanceof IUserClient_onRequestBasicUserInfo_EventArgs) {
			            try {
							((AuthorityController) target).onRequestBasicUserInfo((IUserClient_onRequestBasicUserInfo_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "onRequestBasicUserInfo", event, throwable); }
		            }
		        
		        	if (event instanceof IPluginCenterClient_setViewPagerIndex_EventArgs) {
			            try {
							((AuthorityController) target).setViewPagerIndex((IPluginCenterClient_setViewPagerIndex_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "setViewPagerIndex", event, throwable); }
		            }
		        
		        	if (event instanceof IPluginCenterClient_setCancelViewState_EventArgs) {
			            try {
							((AuthorityController) target).setCancelViewState((IPluginCenterClient_setCancelViewState_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "setCancelViewState", event, throwable); }
		            }
		        
		        	if (event instanceof IPluginCenterClient_onOwRightChange_EventArgs) {
			            try {
							((AuthorityController) target).onOwRightChange((IPluginCenterClient_onOwRightChange_EventArgs) event);
			            } catch (Throwable throwable) {
				            BusEventErrorHandler.handleThrow(target, "onOwRightChange", event, throwable); }
		            }
		        
	            }
	    }
		@Override
		public void bindEvent( AuthorityController t) {
			// compareAndSet makes binding happen once: a second bindEvent while invoke is already
			// true neither replaces the target nor adds duplicate subscriptions, which would
			// otherwise deliver each event twice.
			if (invoke.compareAndSet(false, true)) {
	            // target is assigned before any subscription is made, so no event can be
	            // dispatched before it is set.
	            this.target = t;
			
	        	// Each register and subscribe pair returns a Disposable that is added to
	        	// mSniperDisposableList; all eight subscriptions share mProjectConsumer, so every
	        	// event type funnels into projectEventConsume.
	        	mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onGetOwUserError_EventArgs.class, true).subscribe(mProjectConsumer));
	        	mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_getOwUserSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
	        	mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onSetOwUsers_EventArgs.class, true).subscribe(mProjectConsumer));
	        	mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onSetOwUsersError_EventArgs.class, true).subscribe(mProjectConsumer));
	        	mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestBasicUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
	        	mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_setViewPagerIndex_EventArgs.class, true).subscribe(mProjectConsumer));
	        	mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_setCancelViewState_EventArgs.class, true).subscribe(mProjectConsumer));
	        	mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onOwRightChange_EventArgs.class, true).subscribe(mProjectConsumer));
	        
	        }
		}
	}
