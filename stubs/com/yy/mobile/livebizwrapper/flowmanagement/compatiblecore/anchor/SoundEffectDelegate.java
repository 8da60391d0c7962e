package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's SoundEffectDelegate: the audio SDK is not rebuilt; keeps the sound effects queued and the player state. */
public class SoundEffectDelegate {
    private final List<String> effects = new ArrayList<>();
    private boolean paused;
    private long playerVolume;
    private String soundEffectParam;

    public boolean addAndPlaySoundEffect(String wavFilePath) {
        if (TextUtils.isEmpty(wavFilePath)) {
            return false;
        }
        effects.add(wavFilePath);
        paused = false;
        return true;
    }

    public void clearSoundEffectList() {
        effects.clear();
    }

    public boolean isSoundEffectPlaying() {
        return !effects.isEmpty() && !paused;
    }

    public void pauseSoundEffect() {
        paused = true;
    }

    public void resumeSoundEffect() {
        paused = false;
    }

    public void setPlayerVolume(long volume) {
        playerVolume = volume;
    }

    public void setSoundEffectParam(String param) {
        soundEffectParam = param;
    }
}
