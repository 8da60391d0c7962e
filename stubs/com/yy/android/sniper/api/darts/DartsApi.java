/** Stand-in for the sniper Darts registry (com.yy.android.sniper.api.darts.DartsApi): keeps the factories' maps. */
package com.yy.android.sniper.api.darts;

import java.util.HashMap;
import java.util.Map;

public class DartsApi {
    private static final Map<Class, Darts> DARTS = new HashMap<>();

    public static synchronized void init(DartsFactory[] factories) {
        for (DartsFactory factory : factories) {
            DARTS.putAll(factory.getDartsMap());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getDartsNullable(Class<T> cls) {
        Darts darts;
        synchronized (DartsApi.class) {
            darts = DARTS.get(cls);
        }
        return darts == null ? null : (T) darts.getInstance();
    }
}
