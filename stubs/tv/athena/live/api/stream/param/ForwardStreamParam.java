/** Stand-in for the athena live SDK's ForwardStreamParam: forward the published stream to other channels. */
package tv.athena.live.api.stream.param;

import java.util.List;

import tv.athena.live.api.LiveConfigSwitchCallback;
import tv.athena.live.api.entity.ChannelNum;

public class ForwardStreamParam {
    private List<ChannelNum> channelNum;
    private int type;
    private LiveConfigSwitchCallback liveConfigSwitchCallback;

    public List<ChannelNum> getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(List<ChannelNum> channelNum) {
        this.channelNum = channelNum;
    }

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

    @Override
    public String toString() {
        return "ForwardStreamParam(" + channelNum + ", type=" + type + ")";
    }
}
