package com.yy.mobile.sdkwrapper.yylive.media;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.yylive.media.AudioFilePlayerWrapper: only what this plug-in calls. */
public class AudioFilePlayerWrapper {
}
