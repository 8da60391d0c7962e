/** Stand-in for the athena live SDK's PublishStreamParam: how to publish the anchor's video stream. */
package tv.athena.live.api.stream.param;

import java.util.Map;

import tv.athena.live.api.LiveConfigSwitchCallback;

public class PublishStreamParam {
    private int type;
    private LiveConfigSwitchCallback liveConfigSwitchCallback;
    private boolean firstMic;
    private Map<String, Object> extraMap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LiveConfigSwitchCallback getLiveConfigSwitchCallback() {
        return liveConfigSwitchCallback;
    }

    public void setLiveConfigSwitchCallback(LiveConfigSwitchCallback liveConfigSwitchCallback) {
        this.liveConfigSwitchCallback = liveConfigSwitchCallback;
    }

    public boolean isFirstMic() {
        return firstMic;
    }

    public void setFirstMic(boolean firstMic) {
        this.firstMic = firstMic;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }
}
