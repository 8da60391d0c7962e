/*
 * Checks that values added through one lookup of the plugin property core are read back through
 * another. A stored FALSE wins over a TRUE default, while a stored null falls back to the supplied
 * default just as an unset key does.
 */
package com.yy.mobile.plugin.livebasebiz.pluginsconfig;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.livebasebiz.pluginsconfig.IPluginPropertyCore;
import com.garvato.core.CoreFactory;
import com.yy.mobile.plugin.livebasebiz.PluginHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginPropertyCoreTest {
    @Test
    public void configIsSharedThroughTheCoreAndNullCountsAsAbsent() {
        PluginHost.start();
        CoreFactory.getCore(IPluginPropertyCore.class).addCustomerConfig("t21.visible", Boolean.FALSE);
        CoreFactory.getCore(IPluginPropertyCore.class).addCustomerConfig("t21.light", null);

        IPluginPropertyCore core = CoreFactory.getCore(IPluginPropertyCore.class);
        assertEquals(Boolean.FALSE, core.getCustomerConfig("t21.visible", Boolean.TRUE));
        assertEquals("dflt", core.getCustomerConfig("t21.light", "dflt"));
        assertEquals(7, core.getCustomerConfig("t21.unset", 7));
    }
}
