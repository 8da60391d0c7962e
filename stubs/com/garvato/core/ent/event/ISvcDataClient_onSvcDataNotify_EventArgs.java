package com.garvato.core.ent.event;

/** Stand-in for the host's ISvcDataClient_onSvcDataNotify_EventArgs: service data pushed for a service type. */
public class ISvcDataClient_onSvcDataNotify_EventArgs {
    private final int mSvcType;
    private final byte[] mData;

    public ISvcDataClient_onSvcDataNotify_EventArgs(int svcType, byte[] data) {
        this.mSvcType = svcType;
        this.mData = data;
    }

    public int getMSvcType() {
        return mSvcType;
    }

    public byte[] getMData() {
        return mData;
    }
}
