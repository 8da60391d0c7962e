/*
 * Plain holder for one outgoing public-screen chat message and its send decision.
 */
package com.duowan.mobile.livebasebiz.privatechat;

/**
 * 待发送的公屏消息
 */
public class ChatMsgInfo {
    public String originMsg;
    public String msgToSend;
    public int msgLength;
    public String mIsDefaultChat;
    public boolean shouldSend;
}
