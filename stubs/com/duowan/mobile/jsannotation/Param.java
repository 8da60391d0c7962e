package com.duowan.mobile.jsannotation;

/** Stand-in for the host app's com.duowan.mobile.jsannotation.Param: only what this plug-in calls. */
public @interface Param {
}
