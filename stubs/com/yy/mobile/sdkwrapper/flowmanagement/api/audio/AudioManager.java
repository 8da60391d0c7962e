/** Stand-in for the SDK wrapper's audience AudioManager: whether the room's audio is open, as the plug-in tells it. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

public class AudioManager {
    private static final AudioManager INSTANCE = new AudioManager();

    private boolean audioOpen = true;

    public static AudioManager getInstance() {
        return INSTANCE;
    }

    public void openAudio() {
        audioOpen = true;
    }

    public void closeAudio() {
        audioOpen = false;
    }

    public boolean isAudioOpen() {
        return audioOpen;
    }
}
