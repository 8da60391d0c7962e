/*
 * Routes three channel-link events from the default RxBus to a PrivateChatCoreImp. bindEvent runs
 * once per binder: it stores the target and registers each event type with the project consumer,
 * keeping every subscription in the disposable list. projectEventConsume picks the target method
 * by the object's type and calls it only while the invoke flag is set. A Throwable from any
 * handler is passed to BusEventErrorHandler with the handler's name and does not leave this
 * method.
 */
package com.yy.mobile.plugin.livebasebiz.privatechat;

import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChannelOneChat_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelChatAuth_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PrivateChatCoreImp$$EventBinder extends EventProxy<PrivateChatCoreImp>  {

  public void projectEventConsume(Object  o) {
    // While the invoke flag is false, incoming events are ignored.
    if(invoke.get()){
      // The checks are separate ifs rather than else-ifs, so each type test runs on its own.
      if (o instanceof IChannelLinkClient_onCurrentChannelChatAuth_EventArgs) {
          try{ ((PrivateChatCoreImp)target).onCurrentChannelChatAuth((IChannelLinkClient_onCurrentChannelChatAuth_EventArgs) o);
          }catch (Throwable e){BusEventErrorHandler.handleThrow(target, "onCurrentChannelChatAuth", o, e);}
      }
      if (o instanceof IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
          try{ ((PrivateChatCoreImp)target).onCurrentChannelOneChat((IChannelLinkClient_onCurrentChannelOneChat_EventArgs) o);
          }catch (Throwable e){BusEventErrorHandler.handleThrow(target, "onCurrentChannelOneChat", o, e);}
      }
      if (o instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
          try{ ((PrivateChatCoreImp)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) o);
          }catch (Throwable e){BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", o, e);}
      }
    }
  }


  public void bindEvent(PrivateChatCoreImp target) {
    // compareAndSet makes a second bindEvent call do nothing, even with another target, so the
    // first target stays and no duplicate subscriptions are added.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelChatAuth_EventArgs.class,true). subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelOneChat_EventArgs.class,true). subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class,true). subscribe(mProjectConsumer));
    }
  }
}
