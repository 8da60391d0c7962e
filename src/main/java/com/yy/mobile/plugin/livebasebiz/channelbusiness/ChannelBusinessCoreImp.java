/*
 * Filters incoming channel chat messages before republishing them on RxBus, and keeps two flags
 * for other code to set and read. appendChannelMsg forwards notice and custom messages
 * unconditionally; any other message goes out only when the channel message receiver's
 * canSendMessageNative accepts its sender uid. The constructor calls onEventBind, which attaches
 * the event binder so that phone-type changes reach the receiver and leaving the channel clears
 * the line-change flag.
 */
package com.yy.mobile.plugin.livebasebiz.channelbusiness;

import com.duowan.mobile.basemedia.api.channel.ChannelChatApi;
import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.IChannelBusinessLinkCore;
import com.yy.mobile.livebizwrapper.events.INotifyClient_onPhoneTypeChange_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelMessage;

/**
 * 业务基础通道实现
 */

@DartsRegister(dependent = IChannelBusinessLinkCore.class)
public class ChannelBusinessCoreImp extends AbstractBaseCore implements IChannelBusinessLinkCore {
    private static final String TAG = "ChannelBusinessCoreImp";
    private boolean showPosition;
    /**
     * Set through setSelectChangeLineState and reset to false by leaveCurrentChannel.
     */
    private boolean mSelectChangeLineState = false;

    /**
     * Created on first bind and reused afterwards.
     */
    private EventBinder mEventBinder;

    public ChannelBusinessCoreImp() {
        super();
        MLog.info(TAG, "init start");
        onEventBind();
        MLog.info(TAG, "init end ");
    }

    /**
     * 接收到基础聊天信息
     *
     * @param message
     */
    @Override
    public void appendChannelMsg(ChannelMessage message) {
        onReceiveMessage(message);
    }

    /**
     * 接收到基础聊天信息
     *
     * @param message
     */
    private void onReceiveMessage(final ChannelMessage message) {
        // A null message is dropped without posting.
        if (null == message) {
            return;
        }
        // Notice and custom messages skip the uid check below.
        if (message.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE)
                || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE)) {
            //如果是公告或动作类通知 不过滤
            RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(message));
            return;
        }
        // Other message types are posted only if the receiver accepts the sender uid; rejected
        // ones are silently dropped.
        if (ChannelChatApi.Factory.get().getChannelMessageReceiver().canSendMessageNative(message.uid)) {
            RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(message));
        }
    }


    public void setPublicCommonShowByAudioAndVideo(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public boolean getPublicCommonShowPosition() {
        return this.showPosition;
    }

    @BusEvent
    public void onPhoneTypeChange(INotifyClient_onPhoneTypeChange_EventArgs busEventArgs) {
        // The receiver is null-checked here, and the phone-type change is passed on only when it
        // exists.
        if (null != ChannelChatApi.Factory.get().getChannelMessageReceiver()) {
            ChannelChatApi.Factory.get().getChannelMessageReceiver().onPhoneTypeChange();
        }
    }

    @Override
    public void setSelectChangeLineState(boolean selectChangeLine) {
        mSelectChangeLineState = selectChangeLine;
    }

    public boolean getSelectChangeLineState() {
        return mSelectChangeLineState;
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        // Leaving the channel clears any pending line-change selection, so the next channel starts
        // with false.
        mSelectChangeLineState = false;
    }

    @Override
    public void onEventBind() {
        // The base class binding runs before this class binds its own handlers.
        super.onEventBind();
        // Reusing one binder keeps its invoke flag, so a second bind call does not subscribe
        // twice.
        if (mEventBinder == null) {
            mEventBinder = new ChannelBusinessCoreImp$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding does nothing here if binding never created the binder.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
