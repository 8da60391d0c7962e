package com.yy.hiidostatis.api;

/** Stand-in for the host app's com.yy.hiidostatis.api.StatisContent: only what this plug-in calls. */
public class StatisContent {
}
