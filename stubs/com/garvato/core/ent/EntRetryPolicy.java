package com.garvato.core.ent;

/** Stand-in for the host app's com.garvato.core.ent.EntRetryPolicy: only what this plug-in calls. */
public class EntRetryPolicy {
}
