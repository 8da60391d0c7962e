package com.yy.mobile.livebizwrapper.officialchannel.event;

import com.yy.mobile.yyprotocol.core.Uint32;

/** Stand-in for the host app's IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs: event carrying a program reservation result. */
public class IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs {
    public final boolean success;
    public final int eventId;
    public final Uint32 act;

    public IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs(boolean success, int eventId, Uint32 act) {
        this.success = success;
        this.eventId = eventId;
        this.act = act;
    }
}
