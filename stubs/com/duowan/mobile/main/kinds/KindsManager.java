/** Stand-in for the host app's A/B-test kinds manager (com.duowan.mobile.main.kinds.KindsManager): keeps the names given. */
package com.duowan.mobile.main.kinds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KindsManager {
    private static final List<String> KINDS = new ArrayList<>();

    public static synchronized void addKindsMap(String[] names) {
        KINDS.addAll(Arrays.asList(names));
    }

    public static synchronized List<String> getKinds() {
        return new ArrayList<>(KINDS);
    }
}
