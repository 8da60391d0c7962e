package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's INobleChange_EventArgs: event: a user's noble level changed. */
public class INobleChange_EventArgs {
    public final long uid;
    public final int type;
    public final int noticeType;

    public INobleChange_EventArgs(long uid, int type, int noticeType) {
        this.uid = uid;
        this.type = type;
        this.noticeType = noticeType;
    }
}
