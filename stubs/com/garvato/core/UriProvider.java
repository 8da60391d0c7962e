package com.garvato.core;

/** Stand-in for the host's UriProvider: the app's server URLs (the HTTP stand-in's setting points their hosts elsewhere). */
public class UriProvider {
    public static final String ANCHOR_LIST_INFO = "https://data.liveapp.example/official/anchorList";
    public static final String OFFICIAL_CHANNEL_INFO = "https://data.liveapp.example/official/channelInfo";
    public static final String OFFICIAL_PROGRAM_PREVIEW = "https://data.liveapp.example/official/preview/";
    public static final String MOBILE_LIVE_PREVIEW_SHARE = "https://web.liveapp.example/share/preview.html";
    public static final String SWITCH_URL = "https://data.liveapp.example/mobileLive/switch";
    public static final String MOBILE_LIVE_PRICY_CONFIG_URL = "https://data.liveapp.example/mobileLive/privacyConfig";
    public static final String SAFE_CENTER_VIOLATION_QUERY = "https://web.liveapp.example/safecenter/violation.html";
    public static final String BS2_SUB_HOST = ".bs2ul.liveapp.example";
    public static final String BS2_DL_SUB_HOST = ".bs2dl.liveapp.example";
}
