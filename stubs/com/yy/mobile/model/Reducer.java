package com.yy.mobile.model;

/** Stand-in for the host app's com.yy.mobile.model.Reducer: computes a Store's next state from an action. */
public interface Reducer<S> {
    S reduce(S state, StateAction action);
}
