/** Stand-in for the SDK wrapper's VideoStreamArriveCompatEvent (posted on FlowRxBus): a video stream arrived. */
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamArriveCompatEvent {
}
