package com.garvato.core.channel.slipchannel;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's com.garvato.core.channel.slipchannel.SlipParam: the channels a slide can move through. */
public class SlipParam {
    public List<SlipChannelInfo> slipChannelInfos = new ArrayList<>();
}
