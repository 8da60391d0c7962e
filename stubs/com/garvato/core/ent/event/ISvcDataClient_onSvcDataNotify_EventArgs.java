package com.garvato.core.ent.event;

/** Stand-in for the host app's com.garvato.core.ent.event.ISvcDataClient_onSvcDataNotify_EventArgs: only what this plug-in calls. */
public class ISvcDataClient_onSvcDataNotify_EventArgs {
}
