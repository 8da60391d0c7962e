package com.garvato.core.statistic;

/** Stand-in for the host app's com.garvato.core.statistic.IHiidoStatisticCore: only what this plug-in calls. */
public class IHiidoStatisticCore {
}
