package com.yy.mobile.livebizwrapper.slidefunction.core;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore: only what this plug-in calls. */
public interface IActiveUserCore {
}
