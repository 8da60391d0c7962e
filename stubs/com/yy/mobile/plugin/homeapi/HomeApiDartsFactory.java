package com.yy.mobile.plugin.homeapi;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.mobile.asynccontent.AsyncContentCore;
import com.yy.mobile.asynccontent.IAsyncContentCore;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.plugin.homeapi.core.direct2live.IDirect2LiveCore;
import com.yy.mobile.plugin.homeapi.core.direct2live.IDirect2LiveStatisticCore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the home plug-in's Darts factory: registers the home cores the live plug-in looks up with
 * CoreFactory.getCore (direct-to-live state and statistics). The host (the example, a test) passes it to DartsApi.init.
 */
public class HomeApiDartsFactory implements DartsFactory {
    private final Map<Class, Darts> map = new HashMap<>();

    public HomeApiDartsFactory() {
        map.put(IDirect2LiveCore.class, new Darts(true, IDirect2LiveCore::new));
        map.put(IDirect2LiveStatisticCore.class, new Darts(true, IDirect2LiveStatisticCore::new));
        map.put(IAsyncContentCore.class, new Darts(true, AsyncContentCore::new));
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return map;
    }

    @Override
    public String getDartsFactoryName() {
        return "homeapi";
    }
}
