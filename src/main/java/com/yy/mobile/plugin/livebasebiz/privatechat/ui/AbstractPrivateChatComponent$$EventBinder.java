/*
 * Connects an AbstractPrivateChatComponent to two buses: user-detail events come from the default
 * RxBus and two private-chat events come from the plugin bus that EventApi returns for "Live".
 * bindEvent runs once, stores the target, subscribes the project consumer on the default bus and
 * the plugin consumer on the Live bus. projectEventConsume and pluginEventConsume both check the
 * same invoke flag and then pick the component method by the event's type. Any Throwable is
 * reported to BusEventErrorHandler with the method name.
 */
package com.yy.mobile.plugin.livebasebiz.privatechat.ui;

import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class AbstractPrivateChatComponent$$EventBinder extends EventProxy<AbstractPrivateChatComponent> {

  public void projectEventConsume(Object  o) {
    if(invoke.get()){
      if (o instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
          try{ ((AbstractPrivateChatComponent)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) o);
          }catch (Throwable e){BusEventErrorHandler.handleThrow(target, "onRequestDetailUserInfo", o, e);}
      }
    }
  }


  /**
   * Handles the two event types subscribed on the Live plugin bus. It shares the invoke flag with
   * projectEventConsume, so both paths turn on and off together.
   */
  public void pluginEventConsume(Object  o) {
    if (invoke.get()) {
      if (o instanceof IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs) {
        try {
          ((AbstractPrivateChatComponent) target).onChatSendChannelOneChat0neMessageFeedbackTips((IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs) o);
        } catch (Throwable e) {
          // The reported name matches the called method, so a failure can be traced to its
          // handler.
          BusEventErrorHandler.handleThrow(target, "onChatSendChannelOneChat0neMessageFeedbackTips", o, e);
        }
      }
      if (o instanceof IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs) {
        try {
          ((AbstractPrivateChatComponent) target).updateChannelOneChat0neMessage((IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs) o);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "updateChannelOneChat0neMessage", o, e);
        }
      }
    }
  }


  public void bindEvent(AbstractPrivateChatComponent target) {
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class,true). subscribe(mProjectConsumer));
      // The Live bus is used only when it exists and is an RxBus. Otherwise this event is never
      // subscribed, and a later bindEvent call will not retry because the invoke flag is already
      // set.
      if  (EventApi.getPluginBus("Live")!= null && EventApi.getPluginBus("Live") instanceof RxBus) {
           mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live")).register(IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs.class,true). subscribe(mPluginConsumer));
      }
      // The lookup is repeated for the second event type, and each registration is checked on its
      // own.
      if  (EventApi.getPluginBus("Live")!= null && EventApi.getPluginBus("Live") instanceof RxBus) {
           mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live")).register(IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs.class,true). subscribe(mPluginConsumer));
      }
    }
  }
}
