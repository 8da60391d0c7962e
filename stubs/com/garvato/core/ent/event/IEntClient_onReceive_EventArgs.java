package com.garvato.core.ent.event;

import com.garvato.core.ent.protos.IEntProtocol;

/** Stand-in for the host's IEntClient_onReceive_EventArgs: an ent message received from the server. */
public class IEntClient_onReceive_EventArgs {
    private final IEntProtocol protocol;

    public IEntClient_onReceive_EventArgs(IEntProtocol protocol) {
        this.protocol = protocol;
    }

    public IEntProtocol getProtocol() {
        return protocol;
    }
}
