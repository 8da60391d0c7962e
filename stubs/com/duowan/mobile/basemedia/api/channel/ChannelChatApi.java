package com.duowan.mobile.basemedia.api.channel;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.channel.ChannelChatApi: its channel-message receiver. */
public class ChannelChatApi {
    private final ChannelMessageReceiver receiver = new ChannelMessageReceiver();

    public static class Factory {
        private static final ChannelChatApi INSTANCE = new ChannelChatApi();

        public static ChannelChatApi get() {
            return INSTANCE;
        }
    }

    public ChannelMessageReceiver getChannelMessageReceiver() {
        return receiver;
    }

    /** Shows every sender's messages but those of the uids a caller put in {@link #blockedUids}. */
    public static class ChannelMessageReceiver {
        public final Set<Long> blockedUids = new HashSet<>();
        public int phoneTypeChanges;

        public boolean canSendMessageNative(long uid) {
            return !blockedUids.contains(uid);
        }

        public void onPhoneTypeChange() {
            phoneTypeChanges++;
        }
    }
}
