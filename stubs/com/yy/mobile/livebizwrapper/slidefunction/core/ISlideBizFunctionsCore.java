package com.yy.mobile.livebizwrapper.slidefunction.core;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore: only what this plug-in calls. */
public interface ISlideBizFunctionsCore {
}
