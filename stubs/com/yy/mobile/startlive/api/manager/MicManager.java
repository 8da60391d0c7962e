/** Stand-in for the start-live module's MicManager: records what the microphone is told. */
package com.yy.mobile.startlive.api.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MicManager {
    private static final MicManager INSTANCE = new MicManager();

    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    public static MicManager getInstance() {
        return INSTANCE;
    }

    public boolean setMicVolume(int volume) {
        calls.add(new Object[]{"setMicVolume", volume});
        return true;
    }

    public void enableCaptureVolumeDisplay(boolean enable) {
        calls.add(new Object[]{"enableCaptureVolumeDisplay", enable});
    }

    public void openMic() {
        calls.add(new Object[]{"openMic"});
    }

    public void closeMic() {
        calls.add(new Object[]{"closeMic"});
    }

    public void startPublishAudioToGroup() {
        calls.add(new Object[]{"startPublishAudioToGroup"});
    }

    public void stopPublishAudioToGroup() {
        calls.add(new Object[]{"stopPublishAudioToGroup"});
    }

    public void queryMicState() {
        calls.add(new Object[]{"queryMicState"});
    }

    public void setCurTemplateId(String templateId) {
        calls.add(new Object[]{"setCurTemplateId", templateId});
    }

    /** Each entry: {method name, arguments...}. */
    public List<Object[]> getCalls() {
        return calls;
    }
}
