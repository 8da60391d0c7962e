package com.yy.datacenter;

/** Stand-in for the host app's com.yy.datacenter.LiveRoomDataCenter: only what this plug-in calls. */
public class LiveRoomDataCenter {
}
