/** Stand-in for the host app's RxJava helpers (com.yy.mobile.util.RxUtils). */
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static Consumer<Throwable> errorConsumer(String tag) {
        return errorConsumer(tag, "error");
    }

    public static Consumer<Throwable> errorConsumer(String tag, String msg) {
        return t -> MLog.error(tag, msg, t);
    }
}
