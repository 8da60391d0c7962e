/** Stand-in for the athena live SDK's ChannelNum: a channel (sid, ssid) and its type. */
package tv.athena.live.api.entity;

public class ChannelNum {
    private final String sid;
    private final String ssid;
    private final int type;

    public ChannelNum(String sid, String ssid, int type) {
        this.sid = sid;
        this.ssid = ssid;
        this.type = type;
    }

    public String getSid() {
        return sid;
    }

    public String getSsid() {
        return ssid;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ChannelNum(" + sid + ", " + ssid + ", " + type + ")";
    }
}
