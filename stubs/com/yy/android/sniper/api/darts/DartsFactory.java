/** Stand-in for the sniper Darts factory interface (com.yy.android.sniper.api.darts.DartsFactory). */
package com.yy.android.sniper.api.darts;

import java.util.Map;

public interface DartsFactory {
    Map<Class, Darts> getDartsMap();

    String getDartsFactoryName();
}
