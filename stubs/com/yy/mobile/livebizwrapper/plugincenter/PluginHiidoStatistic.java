package com.yy.mobile.livebizwrapper.plugincenter;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.plugincenter.PluginHiidoStatistic: only what this plug-in calls. */
public class PluginHiidoStatistic {
}
