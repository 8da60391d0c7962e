package com.yy.mobile.livebizwrapper.contribution;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.contribution.IContributionCore: only what this plug-in calls. */
public class IContributionCore {
}
