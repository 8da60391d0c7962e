/** Stand-in for the SDK wrapper's NoVideoStreamEvent: the room has no video stream. */
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class NoVideoStreamEvent {
}
