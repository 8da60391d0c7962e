package com.yy.mobile.abtest;

/** Stand-in for the host app's com.yy.mobile.abtest.GameBlack: only what this plug-in calls. */
public class GameBlack {
}
