package com.yy.mobile.rapidboot;

/** Stand-in for the host app's com.yy.mobile.rapidboot.RapidBoot: only what this plug-in calls. */
public class RapidBoot {
}
