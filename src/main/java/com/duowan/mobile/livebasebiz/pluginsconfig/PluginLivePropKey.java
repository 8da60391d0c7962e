/*
 * Enum of three configuration keys, each carrying a string identical to its constant name, which
 * getKey returns.
 */
package com.duowan.mobile.livebasebiz.pluginsconfig;

/**
 * IPluginPropertyCore 的配置项
 */
public enum PluginLivePropKey {
    SlideFunctionItemVisibleSet("SlideFunctionItemVisibleSet"),
    SlideFunctionLightControl("SlideFunctionLightControl"),
    InteractiveExpandSwitchSet("InteractiveExpandSwitchSet");

    /**
     * Fixed per constant at class load; renaming a constant does not change this string.
     */
    private final String key;

    PluginLivePropKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
