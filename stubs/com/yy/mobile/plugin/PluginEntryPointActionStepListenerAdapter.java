/** Stand-in for the host app's no-op step listener (com.yy.mobile.plugin.PluginEntryPointActionStepListenerAdapter). */
package com.yy.mobile.plugin;

import com.yy.android.sniper.api.darts.DartsFactory;

public class PluginEntryPointActionStepListenerAdapter implements PluginEntryPointActionStepListener {
    @Override
    public void beforeDartsInitialize() {
    }

    @Override
    public DartsFactory[] interceptDartsInitialize(DartsFactory[] factories) {
        return factories;
    }

    @Override
    public void afterDartsInitialize() {
    }

    @Override
    public void onDoActionFinish() {
    }
}
