package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager: only what this plug-in calls. */
public class AudioManager {
}
