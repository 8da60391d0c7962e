package com.yy.mobile.livebizwrapper.contribution;

/** Stand-in for the host app's live-biz API IContributionCore: the plug-in registers its core under it; nothing is called through it. */
public interface IContributionCore {
}
