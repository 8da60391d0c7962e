/*
 * Event payload pairing a plugin id string with an IPluginRenderApi.State, either READY_STATE or
 * UN_READY_STATE, or null if null is passed.
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi;

public final class IPluginsClient_onPluginStateChange_EventArgs {
    public final String pluginId;
    public final IPluginRenderApi.State state;

    public IPluginsClient_onPluginStateChange_EventArgs(String pluginId, IPluginRenderApi.State state) {
        this.pluginId = pluginId;
        this.state = state;
    }
}
