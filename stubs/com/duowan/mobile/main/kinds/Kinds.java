package com.duowan.mobile.main.kinds;

/** Stand-in for the host app's com.duowan.mobile.main.kinds.Kinds: only what this plug-in calls. */
public class Kinds {
}
