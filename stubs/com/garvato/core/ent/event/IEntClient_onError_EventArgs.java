package com.garvato.core.ent.event;

import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.IEntProtocol;

/** Stand-in for the host's IEntClient_onError_EventArgs: a request that failed, with the error. */
public class IEntClient_onError_EventArgs {
    private final IEntProtocol protocol;
    private final EntError error;

    public IEntClient_onError_EventArgs(IEntProtocol protocol, EntError error) {
        this.protocol = protocol;
        this.error = error;
    }

    public IEntProtocol getProtocol() {
        return protocol;
    }

    public EntError getError() {
        return error;
    }
}
