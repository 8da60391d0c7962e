/*
 * Contract for the public-screen core: client registration, per-template layout params for the
 * screen in its normal and input-open states, the screen height, a receive-status flag, a cache of
 * incoming channel messages, and a separate cache of the user's own messages.
 */
package com.duowan.mobile.livebasebiz.publicmessage;

import android.widget.RelativeLayout;

import com.garvato.core.channel.ChannelMessage;

import java.util.LinkedList;

/**
 * 公屏消息与公屏布局
 */
public interface ICommonScreenCore {

    void addClient();

    void removeClient();

    void setVerticalParams(String templateId, RelativeLayout.LayoutParams params);

    RelativeLayout.LayoutParams getVerticalParams(String templateId);

    void updatePublicScreenHeight(int heightNode);

    void resetPublicScreenHeight();

    void setVerticalOpenInputParams(String templateId, RelativeLayout.LayoutParams params);

    RelativeLayout.LayoutParams getVerticalOpenInputParams(String templateId);

    int getPublicScreenHeight();

    void setPublicScreenHeight(int publicScreenHeight);

    void appendChannelMessage(ChannelMessage message);

    void onReceiveStatus(boolean isReceive);

    boolean getReceiveStatus();

    LinkedList<ChannelMessage> getChatCacheList();

    void clearChatCacheList();

    void setMineMessage(ChannelMessage msg);

    void clearMineMessage();

    LinkedList<ChannelMessage> getMineMessageCache();
}
