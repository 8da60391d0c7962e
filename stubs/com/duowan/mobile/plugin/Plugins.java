package com.duowan.mobile.plugin;

/** Stand-in for the host app's com.duowan.mobile.plugin.Plugins: only what this plug-in calls. */
public class Plugins {
}
