package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's ChannelMsgRecvFilter: remembers each user's last public-chat text, so a repeat can be dropped. */
public class ChannelMsgRecvFilter {
    private final Map<Long, String> lastTextByUid = new HashMap<>();

    /** Returns whether the text repeats the user's last one, and remembers it. */
    public synchronized boolean isRepeat(long uid, String text) {
        String last = lastTextByUid.put(uid, text);
        return last != null && last.equals(text);
    }

    public synchronized void clear() {
        lastTextByUid.clear();
    }
}
