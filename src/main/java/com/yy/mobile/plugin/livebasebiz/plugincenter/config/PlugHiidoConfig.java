/*
 * Registers PlugHiidoConfigData with the config center, giving its name, business code, an empty
 * default and the parser.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class PlugHiidoConfig extends BaseConfig<PlugHiidoConfigData> {

    @Override
    protected PlugHiidoConfigData defaultValue() {
        return new PlugHiidoConfigData();
    }

    @Override
    public String getName() {
        // The name and business code match the BssConfig annotation on PlugHiidoConfigData.
        return "PlugHiidoConfig";
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public DataParser<PlugHiidoConfigData> dataParser() {
        return new PlugHiidoConfig$Parser();
    }

}
