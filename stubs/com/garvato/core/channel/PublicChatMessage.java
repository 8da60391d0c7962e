package com.garvato.core.channel;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's com.garvato.core.channel.PublicChatMessage: a public-chat line with extensions. */
public class PublicChatMessage extends ChannelMessage {
    public Map<String, Object> extensionMap = new HashMap<>();
}
