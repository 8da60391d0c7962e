package com.yy.mobile.livebizwrapper.widget.adapter;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.widget.adapter.BaseAdapter: only what this plug-in calls. */
public class BaseAdapter<T1,T2> {
}
