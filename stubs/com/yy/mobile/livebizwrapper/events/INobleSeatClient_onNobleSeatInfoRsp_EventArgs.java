package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import java.util.List;

/** Stand-in for the host app's INobleSeatClient_onNobleSeatInfoRsp_EventArgs: event carrying the noble seat list. */
public class INobleSeatClient_onNobleSeatInfoRsp_EventArgs {
    public final List<NobleSeatProtocol.MobileNobleInfo> nobleList;

    public INobleSeatClient_onNobleSeatInfoRsp_EventArgs(List<NobleSeatProtocol.MobileNobleInfo> nobleList) {
        this.nobleList = nobleList;
    }
}
