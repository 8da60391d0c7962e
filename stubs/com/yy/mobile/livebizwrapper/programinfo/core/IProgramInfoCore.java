package com.yy.mobile.livebizwrapper.programinfo.core;

/** Stand-in for the host app's live-biz API IProgramInfoCore (the plug-in's IProgramInfoCoreImpl implements it). */
public interface IProgramInfoCore {
    interface OnContributionListener {
    }
}
