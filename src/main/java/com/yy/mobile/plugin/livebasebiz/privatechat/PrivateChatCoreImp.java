/*
 * Keeps in-channel private chat state: the message list, per-uid unread counts, the last sent
 * message and a once-per-channel safety-notice flag. sendChannelOneChat0ne only remembers the
 * message and hands the text to ChannelApi; the list grows through onCurrentChannelOneChat, or at
 * once for a fake send, both via addMessage. Every change to the list or counts is posted on
 * PluginBus, and leaving the channel clears all of it. Event handlers are bound from the
 * constructor.
 */
package com.yy.mobile.plugin.livebasebiz.privatechat;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChannelOneChat_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs;
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.livebasebiz.PluginBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelChatAuth_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelOneChat0neMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道内私聊：发送的私聊由频道回推后才进消息列表，假私聊只在本地显示
 */
@DartsRegister(dependent = IPrivateChatCore.class)
public class PrivateChatCoreImp extends AbstractBaseCore implements IPrivateChatCore {
    private static final String TAG = "PrivateChatCoreImp";

    /**
     * Returned as-is by getChannelOneChat0neMessageList and passed inside posted events, so
     * holders see later additions and the clear on leaving.
     */
    private final List<ChannelOneChat0neMessage> mMessageList = new ArrayList<>();
    private final Map<Long, Integer> mUnReadCount = new HashMap<>();
    /**
     * When false, incoming messages are still listed but not counted as unread.
     */
    private boolean mCountUnRead = true;
    private boolean mYYSafeNoticeShown = false;
    /**
     * Kept so onCurrentChannelChatAuth can include it in its feedback event; null after leaving
     * the channel.
     */
    private ChannelOneChat0neMessage mLastSendMessage;
    private EventBinder mEventBinder;

    public PrivateChatCoreImp() {
        onEventBind();
    }

    @Override
    public void sendChannelOneChat0ne(long toUid, String toNickname, String message) {
        MLog.info(TAG, "sendChannelOneChat0ne toUid:%d", toUid);
        mLastSendMessage = newMessage(toUid, toNickname, message);
        ChannelApi.Factory.get().sendOneChatText(toUid, message);
    }

    @Override
    public void sendFakeChannelOneChatOne(long toUid, String toNickname, String message) {
        MLog.info(TAG, "sendFakeChannelOneChatOne toUid:%d", toUid);
        mLastSendMessage = newMessage(toUid, toNickname, message);
        addMessage(mLastSendMessage);
    }

    @Override
    public List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList() {
        return mMessageList;
    }

    @Override
    public ChannelOneChat0neMessage getLastChannelOneChat0neMessage() {
        // The newest message is the last one added; null when the list is empty.
        return mMessageList.isEmpty() ? null : mMessageList.get(mMessageList.size() - 1);
    }

    @Override
    public int getUnReadMessageCount(long uid) {
        Integer count = mUnReadCount.get(uid);
        // A uid never counted reads as 0.
        return count == null ? 0 : count;
    }

    @Override
    public void resetUnReadMessageCount() {
        mUnReadCount.clear();
        PluginBus.INSTANCE.get().post(new IPrivateChatClient_updateUnReadMessageCount_EventArgs());
    }

    /**
     * 私聊窗口打开时(isShow = false)收到的消息不计未读
     */
    @Override
    public void unReadMessageCountState(boolean isShow) {
        mCountUnRead = isShow;
    }

    /**
     * 防骗提示每次进频道只显示一次
     */
    @Override
    public boolean isShowYYSafeNotice() {
        // True on the first call only; later calls return false until leaveCurrentChannel resets
        // the flag.
        if (mYYSafeNoticeShown) {
            return false;
        }
        mYYSafeNoticeShown = true;
        return true;
    }

    @BusEvent
    public void onCurrentChannelOneChat(IChannelLinkClient_onCurrentChannelOneChat_EventArgs busEventArgs) {
        ChannelOneChat0neMessage message = busEventArgs.getMessage();
        if (message == null) {
            return;
        }
        addMessage(message);
        // Messages from the current user are listed but never counted. Others count under the
        // message's toUid, e.g. a second one for uid 42 raises its count from 1 to 2.
        if (mCountUnRead && message.formUid != LoginUtil.getUid()) {
            mUnReadCount.put(message.toUid, getUnReadMessageCount(message.toUid) + 1);
            PluginBus.INSTANCE.get().post(new IPrivateChatClient_updateUnReadMessageCount_EventArgs());
        }
    }

    @BusEvent
    public void onCurrentChannelChatAuth(IChannelLinkClient_onCurrentChannelChatAuth_EventArgs busEventArgs) {
        MLog.info(TAG, "onCurrentChannelChatAuth reason:%d", busEventArgs.getReason());
        // Forwards the reason and props together with the last sent message and the live message
        // list.
        PluginBus.INSTANCE.get().post(new IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs(
                busEventArgs.getReason(), busEventArgs.getProps(), mLastSendMessage, mMessageList));
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        // Also resets the safety-notice flag, so the notice can show again in the next channel.
        mMessageList.clear();
        mUnReadCount.clear();
        mLastSendMessage = null;
        mYYSafeNoticeShown = false;
        PluginBus.INSTANCE.get().post(new IPrivateChatClient_updateUnReadMessageCount_EventArgs());
    }

    private ChannelOneChat0neMessage newMessage(long toUid, String toNickname, String text) {
        ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
        // The sender is always the logged-in user.
        message.formUid = LoginUtil.getUid();
        message.toUid = toUid;
        message.toNickname = toNickname;
        message.text = text;
        return message;
    }

    private void addMessage(ChannelOneChat0neMessage message) {
        mMessageList.add(message);
        // Each addition posts both the new message and the whole list.
        PluginBus.INSTANCE.get().post(new IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs(message, mMessageList));
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused when events are bound again after an unbind.
        if (mEventBinder == null) {
            mEventBinder = new PrivateChatCoreImp$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
