package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.AnchorReqSwitchTransCodeJSONPFailEventArgs: only what this plug-in calls. */
public class AnchorReqSwitchTransCodeJSONPFailEventArgs {
}
