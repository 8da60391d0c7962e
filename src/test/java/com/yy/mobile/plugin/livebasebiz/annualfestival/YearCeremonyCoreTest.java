/*
 * Drives the year-ceremony core through one request and two answers over the Ent link. A
 * successful reply must reach subscribers as a config event and be cached per top channel, both in
 * memory and in preferences. A failed reply must still post an event, one with zero ids and no
 * template map. Events are collected from the default bus, and the main looper is idled after each
 * reply before they are read.
 */
package com.yy.mobile.plugin.livebasebiz.annualfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.CoreFactory;
import com.garvato.core.annualfestival.IYearCeremonyCore;
import com.garvato.core.annualfestival.YearCeremonyConfigEvent;
import com.garvato.core.ent.EntCore;
import com.garvato.core.ent.EntError;
import com.google.gson.Gson;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class YearCeremonyCoreTest {
    @Test
    public void configReplyIsPostedCachedAndReadBack() {
        PluginHost.start();
        YearCeremonyCoreImpl core = (YearCeremonyCoreImpl) CoreFactory.getCore(IYearCeremonyCore.class);
        EntCore link = CoreFactory.getEntCore();
        // The list is copy-on-write, so appends from the bus and reads by the test need no
        // locking.
        List<YearCeremonyConfigEvent> events = new CopyOnWriteArrayList<>();
        Disposable sub = RxBus.getDefault().register(YearCeremonyConfigEvent.class).subscribe(events::add);
        try {
            core.sendYearCeremonyConfigReq();
            assertNotNull(link.lastSent(YearCeremonyProtocol.PYearCeremonyConfigReq.class));
            // The reply is packed in the order the core reads it: a zero first field, top channel
            // 8801, sub channel 8802, a string map with one template element under "bg", then an
            // empty second map.
            Pack rsp = new Pack().push(new Uint32(0)).push(new Uint32(8801)).push(new Uint32(8802));
            MarshalContainer.marshalMapStringString(rsp, Collections.singletonMap("bg", "http://bg.png"));
            MarshalContainer.marshalMapStringString(rsp, Collections.emptyMap());
            link.reply(2013, 1304, rsp.toBytes());
            // The event reaches the list through the main looper, so the list is read only after
            // idling it.
            shadowOf(Looper.getMainLooper()).idle();
            YearCeremonyConfigEvent event = events.get(events.size() - 1);
            assertEquals("8801/8802/http://bg.png", event.topCid + "/" + event.subCid + "/" + event.templateElems.get("bg"));
            assertEquals("http://bg.png", core.getCurrentYearCeremonyConfig(8801).templateElems.get("bg"));
            // The config is also saved as JSON under a key ending in the top channel id, here
            // 8801, and parsing it back gives sub channel 8802.
            String saved = CommonPref.instance().getString("YEAR_CEREMONY_CONFIG_8801", "");
            assertEquals(8802, new Gson().fromJson(saved, YearCeremonyConfigEvent.class).subCid);
            // Only 8801 was answered, so another top channel has no cached config.
            assertNull(core.getCurrentYearCeremonyConfig(8803));

            core.sendYearCeremonyConfigReq();
            // The second request is answered with an error instead of bytes, and the core still
            // posts a config event: zero ids and a null template map.
            link.replyError(link.lastSent(YearCeremonyProtocol.PYearCeremonyConfigReq.class), new EntError("timeout"));
            shadowOf(Looper.getMainLooper()).idle();
            YearCeremonyConfigEvent empty = events.get(events.size() - 1);
            assertEquals("0/0/null", empty.topCid + "/" + empty.subCid + "/" + empty.templateElems);
        } finally {
            sub.dispose();
        }
    }
}
