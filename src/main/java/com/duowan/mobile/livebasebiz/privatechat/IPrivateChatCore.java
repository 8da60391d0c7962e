/*
 * Contract for one-to-one chat inside a channel: sending real or fake messages to a uid with a
 * nickname, reading the message list or its last entry, and tracking unread counts and their badge
 * state.
 */
package com.duowan.mobile.livebasebiz.privatechat;

import com.garvato.core.channel.ChannelOneChat0neMessage;

import java.util.List;

/**
 * 频道内私聊
 */
public interface IPrivateChatCore {

    void sendChannelOneChat0ne(long toUid, String toNickname, String message);

    void sendFakeChannelOneChatOne(long toUid, String toNickname, String message);

    List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList();

    ChannelOneChat0neMessage getLastChannelOneChat0neMessage();

    int getUnReadMessageCount(long uid);

    void resetUnReadMessageCount();

    void unReadMessageCountState(boolean isShow);

    boolean isShowYYSafeNotice();
}
