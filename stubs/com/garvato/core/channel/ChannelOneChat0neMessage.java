package com.garvato.core.channel;

/** Stand-in for the host app's com.garvato.core.channel.ChannelOneChat0neMessage: a private-chat line in a channel. */
public class ChannelOneChat0neMessage {
    public long formUid;
    public String formNickname;
    public long toUid;
    public String toNickname;
    public String text;
    public boolean isShowYYSafeNotice;
}
