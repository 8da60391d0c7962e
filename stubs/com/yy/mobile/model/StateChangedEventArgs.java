package com.yy.mobile.model;

/** Stand-in for the host app's com.yy.mobile.model.StateChangedEventArgs: only what this plug-in calls. */
public class StateChangedEventArgs<T1> {
}
