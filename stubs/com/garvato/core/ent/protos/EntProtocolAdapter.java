package com.garvato.core.ent.protos;

/** Stand-in for the host app's com.garvato.core.ent.protos.EntProtocolAdapter: only what this plug-in calls. */
public class EntProtocolAdapter {
}
