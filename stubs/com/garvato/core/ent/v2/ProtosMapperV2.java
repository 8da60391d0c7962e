package com.garvato.core.ent.v2;

/** Stand-in for the host app's com.garvato.core.ent.v2.ProtosMapperV2: only what this plug-in calls. */
public class ProtosMapperV2 {
}
