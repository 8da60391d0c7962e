package com.garvato.core.live.livedata;

/** Stand-in for the host app's com.garvato.core.live.livedata.WelkinConfigInfo: only what this plug-in calls. */
public class WelkinConfigInfo {
}
