package com.yy.mobile.livebizwrapper.chatscreen.parser;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.parser.NobleEmotionParser: only what this plug-in calls. */
public class NobleEmotionParser {
}
