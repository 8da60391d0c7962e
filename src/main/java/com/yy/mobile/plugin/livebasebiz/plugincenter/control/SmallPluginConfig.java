/*
 * Requests a plugin update from PluginUpdateProxy for the id list {2} and logs the success or the
 * final failure. The request runs on the io scheduler and reports on the main thread. onInit binds
 * events, and onUnInit unbinds them and disposes any pending update request.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.mobile.plugin.manager.PluginUpdateProxy;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SmallPluginConfig extends EmptyEventCompat {

    private static final String TAG = "SmallPluginConfig";
    /**
     * retry(2) resubscribes at most twice after an error, so the update is attempted up to three
     * times before the error consumer runs.
     */
    private static final int MAX_RETRY_COUNT = 2;

    private Disposable updatePluginsReq = null;

    public void updatePluginConfig() {

        // Disposing the previous subscription first means a repeated call cancels an in-flight
        // update instead of running two at once.
        RxUtils.dispose(updatePluginsReq);
        updatePluginsReq = PluginUpdateProxy.INSTANCE.updatePlugins(new int[]{2})
                .retry(MAX_RETRY_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    public void run() throws Exception {
                        MLog.info(TAG, "all plugins update success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, "updatePluginConfig fail", throwable);
                    }
                });

    }

    public void onInit() {
        onEventBind();
    }

    public void onUnInit() {
        onEventUnBind();
        // Disposing here cancels an unfinished update, so its callbacks do not log after teardown.
        RxUtils.dispose(updatePluginsReq);
    }

}
