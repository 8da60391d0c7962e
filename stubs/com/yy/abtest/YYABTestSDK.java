package com.yy.abtest;

/** Stand-in for the host app's com.yy.abtest.YYABTestSDK: only what this plug-in calls. */
public class YYABTestSDK {
}
