/*
 * Turns the raw key-value config map into PlugHiidoConfigData by parsing the plugin_click_key
 * entry.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

public class PlugHiidoConfig$Parser implements DataParser<PlugHiidoConfigData> {

    @Override
    public PlugHiidoConfigData parse(Map<String, String> config) {
        Publess.gson();

        PlugHiidoConfigData bean = new PlugHiidoConfigData();
        String str = config.get("plugin_click_key");
        // Without that key the bean keeps its empty hiidoMap.
        if (str != null)
            bean.parseData(str);
        return bean;
    }
}
