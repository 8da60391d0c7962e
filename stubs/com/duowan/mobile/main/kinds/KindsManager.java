package com.duowan.mobile.main.kinds;

/** Stand-in for the host app's com.duowan.mobile.main.kinds.KindsManager: only what this plug-in calls. */
public class KindsManager {
}
