package com.duowan.mobile.basemedia.api.channel;

import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;

/**
 * Stand-in for the host app's com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi: the login user's roles
 * (kept in the power info a caller sets) read at the current channel of {@link ChannelApi}.
 */
public class ChannelLoginPowerApi {
    private ChannelLoginUserPowerInfo powerInfo = new ChannelLoginUserPowerInfo();

    public static class Factory {
        private static final ChannelLoginPowerApi INSTANCE = new ChannelLoginPowerApi();

        public static ChannelLoginPowerApi get() {
            return INSTANCE;
        }
    }

    public ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo() {
        return powerInfo;
    }

    public void setCurrentChannelLoginUserPowerInfo(ChannelLoginUserPowerInfo powerInfo) {
        this.powerInfo = powerInfo;
    }

    private int currentRole() {
        ChannelInfo info = ChannelApi.Factory.get().getCurrentChannelInfo();
        return powerInfo == null || info == null ? 0 : powerInfo.getRole(info.topSid, info.subSid);
    }

    public boolean isChannelOW() {
        return currentRole() == 255;
    }

    public boolean isChannelVP() {
        return currentRole() == 230;
    }

    public boolean isChannelPOLICE() {
        return currentRole() == 400;
    }
}
