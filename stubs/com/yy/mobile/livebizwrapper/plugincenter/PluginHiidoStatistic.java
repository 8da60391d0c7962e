package com.yy.mobile.livebizwrapper.plugincenter;

import com.yy.hiidostatis.defs.obj.Property;

/** Stand-in for the host app's PluginHiidoStatistic: the base property of plugin-center statistics events. */
public class PluginHiidoStatistic {
    public static Property getBaseProperty() {
        return new Property();
    }
}
