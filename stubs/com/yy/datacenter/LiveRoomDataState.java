package com.yy.datacenter;

/** Stand-in for the host app's com.yy.datacenter.LiveRoomDataState: only what this plug-in calls. */
public class LiveRoomDataState {
}
