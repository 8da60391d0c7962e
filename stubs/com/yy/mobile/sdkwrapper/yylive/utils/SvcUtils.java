/** Stand-in for the SDK wrapper's SvcUtils: keeps which service app ids the plug-in subscribed to. */
package com.yy.mobile.sdkwrapper.yylive.utils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SvcUtils {
    private static final Set<Integer> subscribed = new CopyOnWriteArraySet<>();

    public static void subscribe(int[] appIds) {
        for (int appId : appIds) {
            subscribed.add(appId);
        }
    }

    public static void cancelSubscribe(int[] appIds) {
        for (int appId : appIds) {
            subscribed.remove(appId);
        }
    }

    public static Set<Integer> getSubscribedAppIds() {
        return subscribed;
    }
}
