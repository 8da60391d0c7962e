package com.yy.mobile.livebizwrapper.slidefunction;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.GlideHelper: only what this plug-in calls. */
public class GlideHelper {
}
