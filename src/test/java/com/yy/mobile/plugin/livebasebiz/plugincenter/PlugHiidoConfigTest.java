/*
 * Checks that the plugin click-key config, registered under the bss code "mobyy-base", is parsed
 * from its JSON string into a per-plugin map that the hiido core then exposes, and that
 * unparseable text leaves that map empty.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.Publess;
import com.garvato.core.CoreFactory;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.IPlugHiidoCore;
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.PlugHiidoConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlugHiidoConfigTest {
    @Test
    public void theClickKeysOfTheBssConfigReachTheCore() {
        PluginHost.start();
        BaseConfig<PlugHiidoConfigData> config = Publess.of(PlugHiidoConfigData.class);
        assertEquals("mobyy-base", config.getBssCode());
        // The value is a JSON object keyed by plugin id; each entry maps a role such as anchor or
        // user to a key, and plug_id_119 carries only an anchor key, so its map is expected to
        // hold just that one entry.
        config.setData(config.dataParser().parse(Collections.singletonMap("plugin_click_key",
                "{\"plug_id_156\":{\"anchor\":\"0005\",\"user\":\"0006\"},\"plug_id_119\":{\"anchor\":\"0007\"}}")));
        PlugHiidoConfigData data = CoreFactory.getCore(IPlugHiidoCore.class).getHiidoData();
        assertEquals("0006", data.hiidoMap.get("plug_id_156").get("user"));
        assertEquals(Collections.singletonMap("anchor", "0007"), data.hiidoMap.get("plug_id_119"));

        // New data replaces the earlier map rather than merging into it: after the text fails to
        // parse, the map is empty instead of still holding plug_id_156.
        config.setData(config.dataParser().parse(Collections.singletonMap("plugin_click_key", "not json")));
        assertTrue(CoreFactory.getCore(IPlugHiidoCore.class).getHiidoData().hiidoMap.isEmpty());
        // Clearing the data last means code that reads this config after the test finds none of
        // these keys.
        config.setData(null);
    }
}
