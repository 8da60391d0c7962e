/** Stand-in for the SDK wrapper's LiveProtocol: records the channel chat messages and history requests it is given. */
package com.yy.mobile.sdkwrapper.yylive;

import com.garvato.core.basechannel.SvcTextChat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveProtocol {
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    public void sendMessageWithExtendInfo(SvcTextChat chat, String gender, String extendJson) {
        calls.add(new Object[]{"sendMessageWithExtendInfo", chat, gender, extendJson});
    }

    public void requestHistoryMsg(long topSid, long subSid) {
        calls.add(new Object[]{"requestHistoryMsg", topSid, subSid});
    }

    /** Each entry: {method name, arguments...}. */
    public List<Object[]> getCalls() {
        return calls;
    }

    public static class Factory {
        private static final LiveProtocol INSTANCE = new LiveProtocol();

        public static LiveProtocol get() {
            return INSTANCE;
        }
    }
}
