/*
 * Event payload wrapping one SinglePluginInfo reference, stored as passed without copying.
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;

public final class QuickMatchLianMaiEventArgs {
    public final SinglePluginInfo pluginInfo;

    public QuickMatchLianMaiEventArgs(SinglePluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }
}
