package com.garvato.core.basechannel;

/** Stand-in for the host app's com.garvato.core.basechannel.SvcTextChat: only what this plug-in calls. */
public class SvcTextChat {
}
