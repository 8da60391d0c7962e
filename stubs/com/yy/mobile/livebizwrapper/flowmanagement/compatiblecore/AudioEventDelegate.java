package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore;

/** Stand-in for the host app's AudioEventDelegate: the plug-in only creates it; the host's audio events are not rebuilt. */
public class AudioEventDelegate {
}
