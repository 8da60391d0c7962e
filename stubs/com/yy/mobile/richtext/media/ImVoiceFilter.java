package com.yy.mobile.richtext.media;

/** Stand-in for the host app's com.yy.mobile.richtext.media.ImVoiceFilter: only what this plug-in calls. */
public class ImVoiceFilter {
}
