package com.yy.mobile.util.valid;

/** Stand-in for the host app's com.yy.mobile.util.valid.BlankUtil: only what this plug-in calls. */
public class BlankUtil {
}
