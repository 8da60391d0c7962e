/** Stand-in for the host app's task executor (com.yy.mobile.util.taskexecutor.YYTaskExecutor): runs tasks on the main looper. */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

public class YYTaskExecutor {
    private static Handler sHandler;

    private static synchronized Handler handler() {
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static void execute(Runnable task) {
        execute(task, 0);
    }

    public static void execute(Runnable task, long delay) {
        handler().postDelayed(task, delay);
    }

    public static void postToMainThread(Runnable task) {
        postToMainThread(task, 0);
    }

    public static void postToMainThread(Runnable task, long delay) {
        handler().postDelayed(task, delay);
    }

    public static void removeTask(Runnable task) {
        handler().removeCallbacks(task);
    }
}
