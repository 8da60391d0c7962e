/** Stand-in for the SDK wrapper's VideoPlayStatus: a video stream's play status. */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

public enum VideoPlayStatus {
    PLAYING, STOP
}
