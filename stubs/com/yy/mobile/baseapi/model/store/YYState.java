package com.yy.mobile.baseapi.model.store;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

/** Stand-in for the host app's YYState: the channel part is read from the current channel (ChannelApi). */
public class YYState {
    private int newHotRankValue;

    public ChannelState getChannelState() {
        return ChannelApi.Factory.get().getChannelState();
    }

    public ChannelInfo getChannelData() {
        return ChannelApi.Factory.get().getCurrentChannelInfo();
    }

    public int getNewHotRankValue() {
        return newHotRankValue;
    }

    public void setNewHotRankValue(int value) {
        newHotRankValue = value;
    }
}
