/** Stand-in for the SDK wrapper's HasVideoStreamEvent: the player found a video stream in the room. */
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class HasVideoStreamEvent {
}
