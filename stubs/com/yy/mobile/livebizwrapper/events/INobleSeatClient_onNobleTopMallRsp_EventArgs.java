package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import java.util.List;

/** Stand-in for the host app's INobleSeatClient_onNobleTopMallRsp_EventArgs: event carrying the noble top-mall list. */
public class INobleSeatClient_onNobleTopMallRsp_EventArgs {
    public final List<NobleSeatProtocol.MobileNobleInfo> nobleList;

    public INobleSeatClient_onNobleTopMallRsp_EventArgs(List<NobleSeatProtocol.MobileNobleInfo> nobleList) {
        this.nobleList = nobleList;
    }
}
