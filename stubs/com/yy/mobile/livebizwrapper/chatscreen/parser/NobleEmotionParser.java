package com.yy.mobile.livebizwrapper.chatscreen.parser;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's NobleEmotionParser: maps a noble emotion code to its image uri; the table is what the host (a test) put in. */
public class NobleEmotionParser {
    private static final NobleEmotionParser INSTANCE = new NobleEmotionParser();
    private final Map<String, String> emotions = new HashMap<>();

    public static NobleEmotionParser getInstance() {
        return INSTANCE;
    }

    public synchronized void putEmotion(String code, String uri) {
        emotions.put(code, uri);
    }

    public synchronized String getChatEmotionUri(String text) {
        return text == null ? null : emotions.get(text);
    }
}
