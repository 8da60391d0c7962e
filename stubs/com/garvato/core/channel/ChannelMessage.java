package com.garvato.core.channel;

import android.text.SpannableStringBuilder;

/** Stand-in for the host app's com.garvato.core.channel.ChannelMessage: a public-chat line. */
public class ChannelMessage {
    public enum ChannelMsgType { PUBLIC_MESSAGE_TYPE, NOTICE_MESSAGE_TYPE, CUSTOMS_MESSAGE_TYPE }

    public static String noticeColor = "#ffdd00";

    public ChannelMsgType channelMessageType = ChannelMsgType.PUBLIC_MESSAGE_TYPE;
    public int priority;
    public long uid;
    public long sid;
    public String nickname;
    public String text;
    public SpannableStringBuilder spannable;
}
