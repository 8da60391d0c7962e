package com.garvato.core;

import com.garvato.core.businesstranport.IBridgeToMainPluginCore;
import com.garvato.core.ent.EntCore;
import com.garvato.core.jsonp.IEntJSONPCore;
import com.yy.android.sniper.api.darts.DartsApi;

/** Stand-in for the host's CoreFactory: cores registered through DartsApi, then the host's own cores of this stand-in. */
public class CoreFactory {
    private static final EntCore ENT_CORE = new EntCore();
    private static final IBridgeToMainPluginCore BRIDGE = new IBridgeToMainPluginCore();

    public static <T> T getCore(Class<T> cls) {
        T core = DartsApi.getDartsNullable(cls);
        if (core == null && cls == IEntJSONPCore.class) {
            return cls.cast(ENT_CORE);
        }
        if (core == null && cls == IBridgeToMainPluginCore.class) {
            return cls.cast(BRIDGE);
        }
        return core;
    }

    public static EntCore getEntCore() {
        return ENT_CORE;
    }
}
