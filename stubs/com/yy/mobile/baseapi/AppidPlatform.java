package com.yy.mobile.baseapi;

/** Stand-in for the host app's com.yy.mobile.baseapi.AppidPlatform: only what this plug-in calls. */
public class AppidPlatform {
}
