package com.yy.mobile.livebizwrapper.touch.slipchannel;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.touch.slipchannel.SlipChannel: only what this plug-in calls. */
public class SlipChannel {
}
