package com.garvato.core.live.livecore;

/** Stand-in for the host app's com.garvato.core.live.livecore.JoinChannelIntent: only what this plug-in calls. */
public class JoinChannelIntent {
}
