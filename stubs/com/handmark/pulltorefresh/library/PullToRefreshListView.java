package com.handmark.pulltorefresh.library;

/** Stand-in for the host app's com.handmark.pulltorefresh.library.PullToRefreshListView: only what this plug-in calls. */
public class PullToRefreshListView {
}
