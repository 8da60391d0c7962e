/** Stand-in for the start-live module's AudioFilterManager: records the audio filter settings it is told. */
package com.yy.mobile.startlive.api.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioFilterManager {
    private static final AudioFilterManager INSTANCE = new AudioFilterManager();

    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    public static AudioFilterManager getInstance() {
        return INSTANCE;
    }

    public void enableAudioPreview(boolean enable) {
        calls.add(new Object[]{"enableAudioPreview", enable});
    }

    public void setEnableReverb(boolean enable) {
        calls.add(new Object[]{"setEnableReverb", enable});
    }

    public void setSoundEffect(int mode) {
        calls.add(new Object[]{"setSoundEffect", mode});
    }

    public void setVoiceChanger(int mode) {
        calls.add(new Object[]{"setVoiceChanger", mode});
    }

    /** Each entry: {method name, arguments...}. */
    public List<Object[]> getCalls() {
        return calls;
    }
}
