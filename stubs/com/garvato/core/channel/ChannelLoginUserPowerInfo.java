package com.garvato.core.channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host app's com.garvato.core.channel.ChannelLoginUserPowerInfo: the login user's roles per channel id
 * (top or sub channel), answered with the YY role values (20 guest, 150 manager, 175 admin, 230 VP, 255 OW, 400 police).
 */
public class ChannelLoginUserPowerInfo {
    public long topSid;
    public long subSid;
    public boolean disableText;
    public Map<Long, Integer> channelRolerMap = new HashMap<>();

    public int getRole(long topSid, long subSid) {
        Integer role = channelRolerMap.get(subSid);
        if (role == null) {
            role = channelRolerMap.get(topSid);
        }
        return role == null ? 0 : role;
    }

    public boolean isChannelGuest(long topSid, long subSid) {
        return getRole(topSid, subSid) <= 20;
    }

    public boolean isChannelMember(long topSid, long subSid) {
        int role = getRole(topSid, subSid);
        return role > 20 && role < 150;
    }

    public boolean isChannelMA(long topSid, long subSid) {
        return getRole(topSid, subSid) >= 150;
    }

    public boolean isChannelAdmin(long topSid, long subSid) {
        return getRole(topSid, subSid) >= 175;
    }

    public boolean isChannelPOLICE(long topSid, long subSid) {
        return getRole(topSid, subSid) == 400;
    }
}
