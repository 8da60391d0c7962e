package com.yy.mobile.util.pref;

/** Stand-in for the host app's com.yy.mobile.util.pref.YSharedPref: only what this plug-in calls. */
public class YSharedPref {
}
