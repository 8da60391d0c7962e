package com.yy.datacenter.action;

/** Stand-in for the host app's com.yy.datacenter.action.LiveRoomDataState_CameraFocusEnableAction: only what this plug-in calls. */
public class LiveRoomDataState_CameraFocusEnableAction {
}
