/*
 * Adds a PlugHiidoConfig under the PlugHiidoConfigData class key, so config lookups by that data
 * class find its config.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class PlugHiidoConfigData$$Initializer implements PluginInitialization{

    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(PlugHiidoConfigData.class, new PlugHiidoConfig());
    }

}
