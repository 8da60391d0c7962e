package com.garvato.core.live.cache;

/** Stand-in for the host app's com.garvato.core.live.cache.HpImageLoader: only what this plug-in calls. */
public class HpImageLoader {
}
