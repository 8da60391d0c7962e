package com.garvato.core.ent.event;

/** Stand-in for the host app's com.garvato.core.ent.event.IEntClient_onReceive_EventArgs: only what this plug-in calls. */
public class IEntClient_onReceive_EventArgs {
}
