package com.yy.mobile.model;

import java.util.List;

/** Stand-in for the host app's com.yy.mobile.model.StateChangedListener2: hears the actions of the types it names. */
public abstract class StateChangedListener2<S> {
    public abstract List<Class<? extends StateAction>> getInterestedActionTypes();

    public abstract void onStateChanged(StateChangedEventArgs<S> eventArgs);
}
