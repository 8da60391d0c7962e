/*
 * Core that serves the plugin's statistics configuration: it starts a pull of PlugHiidoConfigData
 * when constructed and reads the data from Publess on demand.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.IPlugHiidoCore;
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.PlugHiidoConfigData;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;

import io.reactivex.functions.Consumer;

/**
 * 插件hiido中心方案core
 */
@DartsRegister(dependent = IPlugHiidoCore.class)
public class PlugHiidoCoreImpl extends AbstractBaseCore implements IPlugHiidoCore {
    private static final String TAG = "PlugHiidoCoreImpl";


    public PlugHiidoCoreImpl() {
        // Starts the pull at construction, so data may already be loaded by the time getHiidoData
        // is called.
        initPlugHiidoConfig();
    }

    private void initPlugHiidoConfig() {
        Publess.of(PlugHiidoConfigData.class)
                .pull()
                .subscribe(new Consumer<PlugHiidoConfigData>() {
                    @Override
                    public void accept(PlugHiidoConfigData bean) throws Exception {
                        // Only logs the update; the data itself is read back through Publess in
                        // getHiidoData.
                        MLog.info("PlugHiidoCoreImp", "onUpdate: " + bean);
                    }
                }, RxUtils.errorConsumer("PlugHiidoCoreImpl"));

    }


    @Override
    public PlugHiidoConfigData getHiidoData() {
        // Reads from Publess on each call rather than caching a copy in this core.
        return Publess.of(PlugHiidoConfigData.class)
                .getData();
    }

}
