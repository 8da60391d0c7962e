package com.yy.mobile.livebizwrapper.nobleseat.core;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol: only what this plug-in calls. */
public class NobleSeatProtocol {
}
