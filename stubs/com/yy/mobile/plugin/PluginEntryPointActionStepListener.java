/** Stand-in for the host app's listener of a plug-in entry's init steps (com.yy.mobile.plugin.PluginEntryPointActionStepListener). */
package com.yy.mobile.plugin;

import com.yy.android.sniper.api.darts.DartsFactory;

public interface PluginEntryPointActionStepListener {
    void beforeDartsInitialize();

    DartsFactory[] interceptDartsInitialize(DartsFactory[] factories);

    void afterDartsInitialize();

    void onDoActionFinish();
}
