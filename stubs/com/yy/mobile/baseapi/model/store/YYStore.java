package com.yy.mobile.baseapi.model.store;

/** Stand-in for the host app's com.yy.mobile.baseapi.model.store.YYStore: only what this plug-in calls. */
public class YYStore {
}
