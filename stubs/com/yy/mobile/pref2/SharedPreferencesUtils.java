package com.yy.mobile.pref2;

/** Stand-in for the host app's com.yy.mobile.pref2.SharedPreferencesUtils: only what this plug-in calls. */
public class SharedPreferencesUtils {
}
