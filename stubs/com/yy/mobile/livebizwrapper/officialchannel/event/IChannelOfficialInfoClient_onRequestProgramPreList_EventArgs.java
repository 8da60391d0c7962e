package com.yy.mobile.livebizwrapper.officialchannel.event;

/** Stand-in for the host app's IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs: event carrying the program preview list. */
public class IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs {
    public final int result;
    public final Object data;

    public IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs(int result, Object data) {
        this.result = result;
        this.data = data;
    }
}
