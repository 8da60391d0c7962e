package com.yy.mobile.sniper;

/** Stand-in for the host app's com.yy.mobile.sniper.BusEventErrorHandler: only what this plug-in calls. */
public class BusEventErrorHandler {
}
