package com.yy.mobile.model;

/** Stand-in for the host app's com.yy.mobile.model.StateAction: an action dispatched to a Store. */
public interface StateAction {
}
