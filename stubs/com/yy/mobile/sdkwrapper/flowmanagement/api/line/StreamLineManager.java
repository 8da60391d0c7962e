/** Stand-in for the SDK wrapper's StreamLineManager: keeps the line-broken listeners; a caller (a test) reports a broken line. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.line;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StreamLineManager {
    private static final StreamLineManager INSTANCE = new StreamLineManager();

    private final List<StreamLineBrokenListener> listeners = new CopyOnWriteArrayList<>();

    public static StreamLineManager getInstance() {
        return INSTANCE;
    }

    public void addLineBrokenListener(StreamLineBrokenListener listener) {
        listeners.add(listener);
    }

    public void removeLineBrokenListener(StreamLineBrokenListener listener) {
        listeners.remove(listener);
    }

    public void onCurrentLineBroken(int brokenLine) {
        for (StreamLineBrokenListener listener : listeners) {
            listener.onCurrentLineBroken(brokenLine);
        }
    }
}
