package com.yy.mobile.livebizwrapper.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the host app's AsyncTaskLite: a named delayed-task queue, run on Android's main looper (Robolectric runs it when the looper idles). */
public class AsyncTaskLite {
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AsyncTaskLite(String name) {
        this.name = name;
    }

    public void delayTask(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeTask(Runnable task) {
        handler.removeCallbacks(task);
    }
}
