package com.yy.mobile.livebizwrapper.programinfo.core;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore: only what this plug-in calls. */
public interface IProgramInfoCore {
}
