/*
 * Immutable event argument that pairs the currently activated plugin with the one waiting to
 * start. Each getter returns a new SinglePluginInfo built by its copy constructor, or null when
 * that plugin is absent, rather than the stored instance.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.event;

import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;

public class PluginCenterMutexEventArgv{

    private final SinglePluginInfo activatedPlugin;
    private final SinglePluginInfo pendingStartPlugin;

    public PluginCenterMutexEventArgv(SinglePluginInfo activatedPlugin, SinglePluginInfo pendingStartPlugin) {
        this.activatedPlugin = activatedPlugin;
        this.pendingStartPlugin = pendingStartPlugin;
    }

    public SinglePluginInfo getActivatedPlugin() {
        return activatedPlugin == null ? null : new SinglePluginInfo(activatedPlugin);
    }

    public SinglePluginInfo getPendingStartPlugin() {
        return pendingStartPlugin == null ? null : new SinglePluginInfo(pendingStartPlugin);
    }
}
