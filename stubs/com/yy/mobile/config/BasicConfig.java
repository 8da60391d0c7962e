package com.yy.mobile.config;

/** Stand-in for the host app's com.yy.mobile.config.BasicConfig: only what this plug-in calls. */
public class BasicConfig {
}
