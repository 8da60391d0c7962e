/*
 * Single-method hook that returns a ChatMsgInfo after examining the one passed in.
 */
package com.duowan.mobile.livebasebiz.privatechat;

/**
 * 发送公屏消息前由业务方检查、改写消息
 */
public interface ChatMsgCheckCallBack {

    ChatMsgInfo getCheckedMsg(ChatMsgInfo chatMsgInfo);
}
