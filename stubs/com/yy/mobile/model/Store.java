package com.yy.mobile.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** Stand-in for the host app's com.yy.mobile.model.Store: keeps a state, reduces dispatched actions, tells listeners. */
public class Store<S> {
    private volatile S state;
    private final List<Reducer<S>> reducers = new CopyOnWriteArrayList<>();
    private final List<StateChangedListener2<S>> listeners = new CopyOnWriteArrayList<>();

    public Store(S initialState, Reducer<S> reducer) {
        state = initialState;
        reducers.add(reducer);
    }

    public S getState() {
        return state;
    }

    /** Starts over from the given state, with the base reducer followed by the extra ones. */
    public synchronized void reset(S initialState, List<Reducer<S>> extraReducers) {
        Reducer<S> base = reducers.get(0);
        List<Reducer<S>> all = new ArrayList<>();
        all.add(base);
        all.addAll(extraReducers);
        reducers.clear();
        reducers.addAll(all);
        state = initialState;
    }

    public void dispatch(StateAction action) {
        S next;
        synchronized (this) {
            next = state;
            for (Reducer<S> r : reducers) {
                next = r.reduce(next, action);
            }
            state = next;
        }
        StateChangedEventArgs<S> args = new StateChangedEventArgs<>(next, action);
        for (StateChangedListener2<S> l : listeners) {
            List<Class<? extends StateAction>> types = l.getInterestedActionTypes();
            if (types == null || types.contains(action.getClass())) {
                l.onStateChanged(args);
            }
        }
    }

    public Disposable subscribe(StateChangedListener2<S> listener) {
        listeners.add(listener);
        return Disposables.fromAction(() -> listeners.remove(listener));
    }
}
