package com.yy.mobile.model;

/** Stand-in for the host app's com.yy.mobile.model.StateChangedEventArgs: the new state and the action that made it. */
public class StateChangedEventArgs<S> {
    private final S state;
    private final StateAction action;

    public StateChangedEventArgs(S state, StateAction action) {
        this.state = state;
        this.action = action;
    }

    public S getState() {
        return state;
    }

    public StateAction getAction() {
        return action;
    }
}
