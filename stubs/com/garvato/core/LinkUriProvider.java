package com.garvato.core;

/** Stand-in for the host's LinkUriProvider: more of the app's server URLs. */
public class LinkUriProvider {
    public static final String SLIP_CHANNEL_CONFIG_URL = "https://data.liveapp.example/slipChannel/config";
    public static final String GET_INTERCEPT_INFO = "https://data.liveapp.example/plugin/interceptInfo";
    public static final String CHAT_FAST_SPEECH = "https://data.liveapp.example/chat/fastSpeech";
}
