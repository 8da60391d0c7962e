package com.yy.mobile.plugin.manager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

/**
 * Stand-in for the host app's PluginUpdateProxy (a Kotlin object): there is no plugin server, so an update request is
 * recorded and completes; activating a plugin goes through CustomPluginManager's installed state.
 */
public class PluginUpdateProxy {
    public static final PluginUpdateProxy INSTANCE = new PluginUpdateProxy();
    private final List<int[]> updateRequests = new ArrayList<>();

    public Completable updatePlugins(final int[] types) {
        return Completable.fromAction(() -> {
            synchronized (this) {
                updateRequests.add(types);
            }
        });
    }

    public Completable activePlugin(String pluginId) {
        return CustomPluginManager.INSTANCE.activePlugin(pluginId, 0).ignoreElements();
    }

    public synchronized List<int[]> getUpdateRequests() {
        return new ArrayList<>(updateRequests);
    }
}
