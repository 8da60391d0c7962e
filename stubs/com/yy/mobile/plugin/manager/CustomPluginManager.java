package com.yy.mobile.plugin.manager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Flowable;

/**
 * Stand-in for the host app's CustomPluginManager (a Kotlin object): other small plugins can't be loaded here, so a plugin
 * activates only when a caller (a test) has marked it installed; each activation is recorded.
 */
public class CustomPluginManager {
    public static final CustomPluginManager INSTANCE = new CustomPluginManager();
    private final Set<String> installed = new HashSet<>();
    private final List<String> activated = new ArrayList<>();

    public synchronized void setInstalled(String pluginId, boolean isInstalled) {
        if (isInstalled) {
            installed.add(pluginId);
        } else {
            installed.remove(pluginId);
        }
    }

    public Flowable<Boolean> activePlugin(final String pluginId, int from) {
        return Flowable.defer(() -> {
            synchronized (this) {
                if (!installed.contains(pluginId)) {
                    return Flowable.error(new IllegalStateException("plugin not installed: " + pluginId));
                }
                activated.add(pluginId);
            }
            return Flowable.just(true);
        });
    }

    public synchronized List<String> getActivated() {
        return new ArrayList<>(activated);
    }
}
