package com.garvato.core.basechannel;

/** Stand-in for the host app's com.garvato.core.basechannel.SvcTextChat: a public-chat text to send to a channel. */
public class SvcTextChat {
    public int type;
    public long topSid;
    public long subSid;
    public int length;
    public String text;
    public byte[] mGender;
    public byte[] mNeedBindPhone;
    public String mIsDefaultChat;

    public SvcTextChat(int type, long topSid, long subSid, int length, String text) {
        this.type = type;
        this.topSid = topSid;
        this.subSid = subSid;
        this.length = length;
        this.text = text;
    }
}
