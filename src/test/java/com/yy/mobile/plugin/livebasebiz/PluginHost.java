package com.yy.mobile.plugin.livebasebiz;

import com.garvato.core.utils.HostCoresDartsFactory;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.homeapi.HomeApiDartsFactory;
import com.yy.mobile.start.ParallelInit;

import org.robolectric.RuntimeEnvironment;

/** Does the host's part of loading the plug-in, once per JVM: app context, host cores, initialize, the init step. */
public final class PluginHost {
    private static boolean started;

    private PluginHost() {
    }

    public static synchronized void start() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        if (started) {
            return;
        }
        started = true;
        DartsApi.init(new DartsFactory[]{new HostCoresDartsFactory(), new HomeApiDartsFactory()});
        BasePluginEntryPoint.INSTANCE.initialize(null);
        ParallelInit.runSteps();
    }
}
