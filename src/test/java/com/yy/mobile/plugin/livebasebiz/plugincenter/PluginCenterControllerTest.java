/*
 * Drives the plugin center controller and container in a Robolectric room, with the plugin list
 * served by a mock HTTP server. setUp starts the host, points it at the server, sets uid 1001 and
 * channel 88/99, and marks the "game" plugin installed. tearDown releases the controller under the
 * same "room" tag and restores these values. The tests cover a living plugin started during init,
 * a server reply that opens a plugin passively, pushes for living state and owner rights, and a
 * container that shows only the view with the lowest priority number. Plugin starts and closes are
 * observed through the actions recorded by SmallProxy.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import static com.yy.mobile.plugin.livebasebiz.PluginHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_closePluginByPluginId_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_removePluginView_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginCenterClient_addPluginView_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterContainer;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterController;
import com.duowan.mobile.livebasebiz.plugincenter.data.PluginViewParams;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.event.ISvcDataClient_onSvcDataNotify_EventArgs;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.plugincenter.data.PluginCenterProtocol;
import com.yy.mobile.plugin.manager.CustomPluginManager;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import io.reactivex.subscribers.TestSubscriber;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PluginCenterControllerTest {
    /**
     * The %s fills the living flag. The action map ties the start and close keys to the game.start
     * and game.close actions that lastAction looks for. appId 10524 is also the app id the push
     * tests use for this service.
     */
    private static final String GAME = "{\"appId\":10524,\"data\":{\"plugs\":[{\"pluginId\":200,\"pluginName\":\"game\","
            + "\"androidId\":\"game\",\"isMutex\":true,\"isPlayable\":true,\"living\":%s,\"pluginCenterActionMap\":"
            + "{\"PLUGINCNETER_PLUGIN_START\":\"game.start\",\"PLUGINCENTER_PLUGIN_CLOSE\":\"game.close\"}}]}}";
    private MockWebServer server;
    /**
     * Fetched only after the room activity exists. It is released in tearDown with the "room" tag
     * that the tests pass to init.
     */
    private IPluginCenterController controller;
    private LiveTemplateActivity activity;

    @Before
    public void setUp() throws Exception {
        PluginHost.start();
        server = new MockWebServer();
        PluginHost.serve(server);
        LoginUtil.setUid(1001);
        // These ids must match the topCid 88 and subCid 99 of the open reply in the passive test,
        // or that reply would name another channel.
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 88;
        channel.subSid = 99;
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
        // "game" is the androidId in GAME, so the listed plugin counts as installed.
        CustomPluginManager.INSTANCE.setInstalled("game", true);
        activity = PluginHost.openRoom();
        controller = LiveBizApiManager.getPluginCenterApi().getPluginCenterController();
    }

    @After
    public void tearDown() throws Exception {
        // Releases with the same tag that init used; the first test shows that a different tag
        // leaves the plugin running.
        controller.unInit("room");
        CustomPluginManager.INSTANCE.setInstalled("game", false);
        server.shutdown();
        // Drops the base address property once the server is shut down, so no later code targets
        // the stopped server.
        System.clearProperty("livebasebiz.http.base");
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
    }

    /**
     * Walks every recorded action and keeps the last one that matches, so after several starts it
     * returns the most recent Intent; it returns null when no action matches.
     */
    private static Intent lastAction(String action) {
        Intent found = null;
        for (Intent intent : SmallProxy.getStartedActions()) {
            found = action.equals(intent.getAction()) ? intent : found;
        }
        return found;
    }

    @Test
    public void initSyncsTheListStartsTheLivingPluginAndUnInitClosesIt() throws Exception {
        // With living true, init is expected to start the plugin itself, without any server push.
        server.enqueue(new MockResponse().setBody(String.format(GAME, "true")));
        // Counting the actions already recorded lets the wait below detect a new start even when
        // actions are left over from earlier.
        int starts = SmallProxy.getStartedActions().size();
        controller.init("room", activity);
        // Waits until at least one action has been added, which happens only after the list has
        // come back from the mock server.
        idleUntil(() -> SmallProxy.getStartedActions().size() > starts);

        Intent start = lastAction("game.start");
        // taskid carries plugin id 200 as a long, and pluginid carries the androidId "game".
        assertEquals(200L, start.getLongExtra("taskid", 0));
        assertEquals("game", start.getStringExtra("pluginid"));
        assertEquals(200, controller.getCurrentActivatedPlugin().pluginId);
        // The room data center keeps the running plugin id as the string "200".
        assertEquals("200", LiveRoomDataCenter.INSTANCE.getState().getCurrentRunningPluginId());
        controller.unInit("other"); // only the tag that initialised may release
        assertEquals(200, controller.getCurrentActivatedPlugin().pluginId);
        // Releasing under the owning tag sends game.close with the same task id 200 and clears the
        // activated plugin.
        controller.unInit("room");
        assertEquals(200L, lastAction("game.close").getLongExtra("taskid", 0));
        assertNull(controller.getCurrentActivatedPlugin());
    }

    @Test
    public void serverOpensAPluginPassivelyAndPushesStateAndRights() throws Exception {
        // With living false, nothing starts until the open reply below arrives.
        server.enqueue(new MockResponse().setBody(String.format(GAME, "false")));
        controller.init("room", activity);
        // The open reply can only match plugin 200 once the fetched list has reached the core, so
        // this waits for it.
        idleUntil(() -> CoreFactory.getCore(IPluginCenterCore.class).getPluginInfo() != null);
        PluginCenterProtocol.PluginOpenRsp open = new PluginCenterProtocol.PluginOpenRsp();
        open.topCid = new Uint32(88);
        open.subCid = new Uint32(99);
        open.pluginId = new Uint32(200);
        open.data = "round-1";
        // Delivers the reply through the ent core, as if it had come from the server.
        CoreFactory.getEntCore().reply(open);
        // Waits for a start whose payload is the reply's data "round-1", so it is this reply that
        // caused the start.
        idleUntil(() -> lastAction("game.start") != null && "round-1".equals(lastAction("game.start").getStringExtra("payload")));
        // The default argument is true, so a missing extra would fail here as well; false marks a
        // passive, server-opened start.
        assertFalse(lastAction("game.start").getBooleanExtra("positive", true));
        // The close event for id 200 clears the activated plugin before post returns, which the
        // next line checks without waiting.
        RxBus.getDefault().post(new IPluginCenterClient_closePluginByPluginId_EventArgs(200));
        assertNull(controller.getCurrentActivatedPlugin());

        // Subscribes before the pushes, so the right-change events they trigger are recorded.
        TestSubscriber<IPluginCenterClient_onOwRightChange_EventArgs> rights = RxBus.getDefault().register(IPluginCenterClient_onOwRightChange_EventArgs.class).test();
        // Plugin 7 is not living and plugin 9 is, so the running id becomes "9".
        push(10524, "{\"header\":{\"uri\":\"/v1/plugincenter/channel/plugin/living\"},\"data\":{\"plugins\":[{\"pluginId\":7,\"living\":false},{\"pluginId\":9,\"living\":true}]}}");
        assertEquals("9", LiveRoomDataCenter.INSTANCE.getState().getCurrentRunningPluginId());
        // appId 777 is not 10524.
        push(777, "{\"header\":{\"uri\":\"/v1/plugincenter/channel/user/owRights\"},\"data\":{\"owRights\":true}}");
        assertEquals(0, rights.valueCount()); // another service's push
        // This push names uid 1001 and top channel 88 along with owRights; the posted event is
        // expected to carry the same uid and a true right.
        push(10524, "{\"header\":{\"uri\":\"/v1/plugincenter/channel/user/owRights\"},\"data\":{\"uid\":1001,\"topCid\":88,\"owRights\":true}}");
        assertTrue(rights.values().get(0).getOwRights());
        assertEquals(1001, rights.values().get(0).getUid());
    }

    /**
     * Encodes the JSON as UTF-8 and posts it as a service data notification for the given app id,
     * the same event the tests treat as a server push.
     */
    private static void push(int appId, String json) {
        RxBus.getDefault().post(new ISvcDataClient_onSvcDataNotify_EventArgs(appId, json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void containerShowsOnlyTheViewWithTheLowestPriority() {
        IPluginCenterContainer container = LiveBizApiManager.getPluginCenterApi().getPluginCenterContainer();
        container.init(activity, new RelativeLayout(activity));
        PluginViewParams params = new PluginViewParams();
        params.porrait = new PluginViewParams.ViewParamsconfig();
        // The portrait width 300 is expected to end up in the shown view's layout params.
        params.porrait.width = 300;
        View low = new View(activity);
        View high = new View(activity);
        // The two views get priorities 2 and 1. The lower number wins, so "high" with priority 1
        // is shown and "low" is made INVISIBLE rather than removed.
        RxBus.getDefault().post(new IPluginCenterClient_addPluginView_EventArgs("low", 2, low, params));
        RxBus.getDefault().post(new IPluginCenterClient_addPluginView_EventArgs("high", 1, high, params));
        assertEquals(View.INVISIBLE, low.getVisibility());
        assertEquals(View.VISIBLE, high.getVisibility());
        assertEquals(300, high.getLayoutParams().width);
        // Cast to the impl, because isPluginContainerShow is read from it here.
        PluginCenterCoreImpl core = (PluginCenterCoreImpl) CoreFactory.getCore(IPluginCenterCore.class);
        assertTrue(core.isPluginContainerShow());

        // Removing the shown view detaches it and makes the next view, "low", visible.
        RxBus.getDefault().post(new IPluginCenterClient_removePluginView_EventArgs("high"));
        assertEquals(View.VISIBLE, low.getVisibility());
        assertNull(high.getParent());
        // Once the last view is gone, the core reports the container as hidden.
        RxBus.getDefault().post(new IPluginCenterClient_removePluginView_EventArgs("low"));
        assertFalse(core.isPluginContainerShow());
        container.destory();
    }
}
