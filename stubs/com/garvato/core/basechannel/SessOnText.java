package com.garvato.core.basechannel;

/** Stand-in for the host app's com.garvato.core.basechannel.SessOnText: a public-chat text received in a channel. */
public class SessOnText {
    public long uid;
    public long subSid;
    public String nickname;
    public String text;
}
