package com.yy.mobile.livebizwrapper.nobleseat;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.nobleseat.NobleSeatController: only what this plug-in calls. */
public class NobleSeatController {
}
