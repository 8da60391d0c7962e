package com.garvato.core.channel.slipchannel;

/** Stand-in for the host app's com.garvato.core.channel.slipchannel.SlipChannelInfo: one channel to slide to (equal by sid and ssid). */
public class SlipChannelInfo {
    public long uid;
    public long sid;
    public long ssid;
    public long tpl;
    public int liveType;
    public String token;
    public Object streamInfo;
    public String videoStreamJsonStr;
    public boolean watched;

    public SlipChannelInfo(long uid, long sid, long ssid, long tpl) {
        this.uid = uid;
        this.sid = sid;
        this.ssid = ssid;
        this.tpl = tpl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SlipChannelInfo && ((SlipChannelInfo) o).sid == sid && ((SlipChannelInfo) o).ssid == ssid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(sid) * 31 + Long.hashCode(ssid);
    }
}
