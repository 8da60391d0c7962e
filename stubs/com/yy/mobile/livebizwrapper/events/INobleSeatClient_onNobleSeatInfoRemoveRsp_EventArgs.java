package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import java.util.List;

/** Stand-in for the host app's INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs: event carrying the noble seats removed. */
public class INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs {
    public final List<NobleSeatProtocol.MobileNobleInfo> nobleList;

    public INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs(List<NobleSeatProtocol.MobileNobleInfo> nobleList) {
        this.nobleList = nobleList;
    }
}
