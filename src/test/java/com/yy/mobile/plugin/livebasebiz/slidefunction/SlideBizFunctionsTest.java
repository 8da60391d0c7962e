/*
 * Tests the core that fetches extra function entries for the slide menu and tracks their red dots.
 * The query goes out through the ent core stub, whose sent list and reply method let the test read
 * the packed request and inject replies carrying 171 and 2. Replies are filtered by A/B layer and
 * announced on the room bus, and red dots are stored per logged-in user.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.EntCore;
import com.yy.abtest.YYABTestSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.slidefunction.SlideBizInfo;
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore;
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizLoadFinshedEventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.slidefunction.impl.SlideBizFunctionsProtocol;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Unpack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlideBizFunctionsTest {

    @After
    public void tearDown() {
        LoginUtil.setLogined(false);
        LoginUtil.setUid(0);
    }

    @Test
    public void queryReplyIsFilteredByAbTestAndAnnounced() throws Exception {
        PluginHost.start();
        ISlideBizFunctionsCore core = CoreFactory.getCore(ISlideBizFunctionsCore.class);
        core.querySildeBizFunctions(81, 82, "tpl81");
        EntCore.Sent sent = last(SlideBizFunctionsProtocol.QuerySlideBizReq.class);
        // maxType 171 is the same number the replies below are sent on.
        assertEquals(171, sent.maxType.intValue());
        // The request body is one packed string holding JSON with the channel ids and the template
        // flag.
        JSONObject req = new JSONObject(new Unpack(sent.bytes).popString());
        assertEquals(81, req.getLong("topCid"));
        assertEquals(82, req.getLong("subCid"));
        assertEquals("tpl81", req.getString("moduleFlag"));

        // action 1 keeps an entry whose androidAbtestId names this layer; action 2 drops it.
        YYABTestSDK.getInstance().setLayerConfig("ab_on", new JSONObject("{\"action\":1}"));
        YYABTestSDK.getInstance().setLayerConfig("ab_off", new JSONObject("{\"action\":2}"));
        List<Object> events = new ArrayList<>();
        Disposable d = LiveRoomRxBus.getInstance().register(SlideBizLoadFinshedEventArgs.class).subscribe(events::add);
        // Trace: plain has no abtest id and is kept, on passes its layer, off fails its layer, and
        // unknown names a layer with no config and is dropped, leaving [plain, on].
        reply("{\"result\":0,\"infos\":[{\"actionTag\":\"plain\"},{\"actionTag\":\"on\",\"androidAbtestId\":\"ab_on\"},"
                + "{\"actionTag\":\"off\",\"androidAbtestId\":\"ab_off\"},{\"actionTag\":\"unknown\",\"androidAbtestId\":\"ab_none\"}]}");
        d.dispose();
        assertEquals("[plain, on]", tags(core));
        // One reply, one load-finished event.
        assertEquals(1, events.size());

        // an empty list, a failed result or a malformed reply keeps what was shown
        reply("{\"result\":0,\"infos\":[]}");
        reply("{\"result\":1,\"infos\":[{\"actionTag\":\"x\"}]}");
        reply("{not json");
        assertEquals("[plain, on]", tags(core));
    }

    @Test
    public void redDotsFollowTheUserAndPluginPrefs() {
        PluginHost.start();
        ISlideBizFunctionsCore core = CoreFactory.getCore(ISlideBizFunctionsCore.class);
        core.setBizRedDot("game_t19", true);
        // Not logged in, so setting a dot stores nothing.
        assertFalse(core.isShowBizRedDot("game_t19"));

        LoginUtil.setLogined(true);
        LoginUtil.setUid(5501);
        core.setBizRedDot("game_t19", true);
        assertTrue(core.isShowBizRedDot("game_t19"));
        // This tag's dot does not follow setBizRedDot; it reads the account pref key set below.
        core.setBizRedDot("jikawu_entry", true);
        assertFalse(core.isShowBizRedDot("jikawu_entry"));
        // Per-account pref for uid 5501, the key the jikawu_entry check reads.
        AccountPref.instance(5501).putBoolean("PLUGINCENTER_REDDOT_152", true);
        assertTrue(core.isShowBizRedDot("jikawu_entry"));
        // Dots belong to the account, so another uid sees none.
        LoginUtil.setUid(5502);
        assertFalse(core.isShowBizRedDot("game_t19"));
    }

    /**
     * Injects a reply carrying the same 171 and 2 the stub answers on, with the body packed as one
     * string like the request.
     */
    private static void reply(String json) {
        CoreFactory.getEntCore().reply(171, 2, new Pack().push(json).toBytes());
    }

    /**
     * Searches the stub's sent list from the end, so the newest matching request wins; it fails if
     * none matches.
     */
    private static EntCore.Sent last(Class<?> cls) {
        List<EntCore.Sent> sent = CoreFactory.getEntCore().getSent();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (cls.isInstance(sent.get(i).protocol)) {
                return sent.get(i);
            }
        }
        throw new AssertionError("not sent: " + cls);
    }

    private static String tags(ISlideBizFunctionsCore core) {
        List<String> tags = new ArrayList<>();
        for (SlideBizInfo info : core.getSlideBizInfoList()) {
            tags.add(info.actionTag);
        }
        return tags.toString();
    }
}
