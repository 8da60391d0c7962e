package com.yy.mobile.model;

/** Stand-in for the host app's com.yy.mobile.model.StateAction: only what this plug-in calls. */
public class StateAction {
}
