/** Stand-in for the host app's plug-in launcher (com.yy.mobile.small.SmallProxy): records the actions started; a test marks plug-ins ready. */
package com.yy.mobile.small;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SmallProxy {
    private static final Set<String> READY = new HashSet<>();
    private static final List<Intent> STARTED = new ArrayList<>();

    public static synchronized void setPluginShouldRun(String pluginId, boolean ready) {
        if (ready) {
            READY.add(pluginId);
        } else {
            READY.remove(pluginId);
        }
    }

    public static synchronized boolean isPluginShouldRun(String pluginId) {
        return READY.contains(pluginId);
    }

    public static synchronized void startAction(Intent intent, Activity activity) {
        STARTED.add(intent);
    }

    public static void startAction(Intent intent, Activity activity, Object extra) {
        startAction(intent, activity);
    }

    public static synchronized List<Intent> getStartedActions() {
        return new ArrayList<>(STARTED);
    }
}
