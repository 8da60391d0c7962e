package com.yy.mobile.baseapi.model.store;

/** Stand-in for the host app's com.yy.mobile.baseapi.model.store.YYStore: the app-wide state store. */
public class YYStore {
    public static final YYStore INSTANCE = new YYStore();
    private final YYState state = new YYState();

    public YYState getState() {
        return state;
    }
}
