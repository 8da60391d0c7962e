package com.yy.mobile.plugin.homepage.core;

import com.yy.android.sniper.api.darts.DartsApi;

/** Stand-in for the home page's IHomePageDartsApi: looks a core up in the same Darts registry as CoreFactory. */
public class IHomePageDartsApi {
    public static <T> T getCore(Class<T> cls) {
        return DartsApi.getDartsNullable(cls);
    }
}
