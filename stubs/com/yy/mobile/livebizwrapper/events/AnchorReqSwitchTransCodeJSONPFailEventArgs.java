package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's AnchorReqSwitchTransCodeJSONPFailEventArgs: event posted when the anchor's switch-transcode request fails. */
public class AnchorReqSwitchTransCodeJSONPFailEventArgs {
}
