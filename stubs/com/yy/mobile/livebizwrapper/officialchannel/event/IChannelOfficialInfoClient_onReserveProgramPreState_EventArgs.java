package com.yy.mobile.livebizwrapper.officialchannel.event;

import java.util.Map;

/** Stand-in for the host app's IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs: event carrying the program reservation states. */
public class IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs {
    public final Map<Integer, Boolean> states;

    public IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs(Map<Integer, Boolean> states) {
        this.states = states;
    }
}
