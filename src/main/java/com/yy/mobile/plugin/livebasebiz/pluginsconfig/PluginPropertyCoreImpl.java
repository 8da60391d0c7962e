/*
 * Stores string-keyed configuration values in memory for the registered IPluginPropertyCore
 * service and returns them on lookup, falling back to a caller-supplied default.
 */
package com.yy.mobile.plugin.livebasebiz.pluginsconfig;

import com.duowan.mobile.livebasebiz.pluginsconfig.IPluginPropertyCore;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;

import java.util.HashMap;

@DartsRegister(dependent = IPluginPropertyCore.class)
public class PluginPropertyCoreImpl extends AbstractBaseCore implements IPluginPropertyCore {
    HashMap<String, Object> propertys = new HashMap<>();



    @Override
    public void addCustomerConfig(String k, Object v) {
        // Adding an existing key replaces its earlier value.
        propertys.put(k,v);
    }

    @Override
    public Object getCustomerConfig(String k, Object defalut) {
        // A key mapped to null counts as absent, so addCustomerConfig("a", null) followed by
        // getCustomerConfig("a", 5) returns 5.
        if(propertys!=null&&propertys.get(k)!=null){
            return propertys.get(k);
        }
        return defalut;
    }
}
