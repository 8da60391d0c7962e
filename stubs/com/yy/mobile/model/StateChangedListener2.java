package com.yy.mobile.model;

/** Stand-in for the host app's com.yy.mobile.model.StateChangedListener2: only what this plug-in calls. */
public interface StateChangedListener2<T1> {
}
