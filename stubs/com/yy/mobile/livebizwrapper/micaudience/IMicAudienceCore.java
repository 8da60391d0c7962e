package com.yy.mobile.livebizwrapper.micaudience;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore: only what this plug-in calls. */
public interface IMicAudienceCore {
}
