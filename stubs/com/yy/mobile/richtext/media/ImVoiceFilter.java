package com.yy.mobile.richtext.media;

import java.util.regex.Pattern;

/** Stand-in for the host app's ImVoiceFilter: voice messages are written [voice]url[/voice]. */
public class ImVoiceFilter {
    private static final Pattern VOICE = Pattern.compile("\\[voice\\].*?\\[/voice\\]");

    public static boolean isImVoiceMessage(String message) {
        return message != null && VOICE.matcher(message).find();
    }
}
