package com.garvato.core.live.rank;

/** Stand-in for the host app's com.garvato.core.live.rank.HotRank: only what this plug-in calls. */
public class HotRank {
}
