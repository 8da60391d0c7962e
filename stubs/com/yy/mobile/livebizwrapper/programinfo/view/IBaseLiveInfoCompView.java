package com.yy.mobile.livebizwrapper.programinfo.view;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.programinfo.view.IBaseLiveInfoCompView: only what this plug-in calls. */
public interface IBaseLiveInfoCompView {
}
