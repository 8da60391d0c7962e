package com.yy.mobile.livebizwrapper.mobilelive;

/** Stand-in for the host app's MobileLiveMsgSendFilter: the chat send filter of a live; reset() counts the resets. */
public class MobileLiveMsgSendFilter {
    private static final MobileLiveMsgSendFilter INSTANCE = new MobileLiveMsgSendFilter();
    private int resetCount;

    public static MobileLiveMsgSendFilter getInstance() {
        return INSTANCE;
    }

    public void reset() {
        resetCount++;
    }

    public int getResetCount() {
        return resetCount;
    }
}
