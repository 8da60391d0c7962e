/** Stand-in for the start-live module's StartLiveRequestCheckPermissionEvent: the answer to a live-permission check. */
package com.yy.mobile.startlive.event;

public class StartLiveRequestCheckPermissionEvent extends BaseStartLiveEvent {
}
