package com.yy.mobile.sdkwrapper.flowmanagement.api.athroom;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.athroom.AthRoomManager: only what this plug-in calls. */
public class AthRoomManager {
}
