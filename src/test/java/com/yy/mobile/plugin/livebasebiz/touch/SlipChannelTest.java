/*
 * Tests the swipe-to-next-channel behaviour of the live room under Robolectric, using the fake
 * cores reached through CoreFactory and ChannelApi.Factory. The first test seeds the current
 * channel and a SlipParam list, builds a LiveTemplateActivity, and flings its swipe view. It then
 * checks the join request, the room id and the statistic event, and on a second swipe the
 * end-of-list toast. The second test drives SlipChannelImp directly: it loads config from a
 * MockWebServer, keeps or resets the from-id on channel joins, and sends the seen-uids request.
 * tearDown resets the shared channel info, slip param and base-URL property so the next test
 * starts clean.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.slipchannel.ISlipChannelCore;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.live.livecore.ILiveCoreProtocol;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebasebiz.ISlipChannelDiversity;
import com.yy.mobile.livebasebiz.SlipChannelDiversity;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeContentView;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlipChannelTest {
    /**
     * Built only by the swipe test, so tearDown null-checks it along with the server.
     */
    private ActivityController<LiveTemplateActivity> controller;
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.shutdown();
        }
        System.clearProperty("livebasebiz.http.base");
        // The cores are process-wide singletons, so without these resets a later test would still
        // see channel 11/12 or the leftover slip list.
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
        CoreFactory.getCore(ISlipChannelCore.class).setSlipParam(0, null);
    }

    @Test
    public void swipeUpJoinsTheNextChannelOfTheSlipListUntilItEnds() {
        PluginHost.start();
        setChannel(11, 12);
        // The join request asserted below starts with "13 14 15", so the last three constructor
        // arguments are what a swipe sends; the token rides along with them.
        SlipChannelInfo next = new SlipChannelInfo(16, 13, 14, 15);
        next.token = "next-token";
        // The first entry matches the channel set just above (11/12), so swiping moves to the
        // entry after it; 25 is the from-id.
        CoreFactory.getCore(ISlipChannelCore.class).setSlipParam(25, param(new SlipChannelInfo(0, 11, 12, 0), next));
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        // Applying the entertainment scene mounts the TouchComponent that swipeUp looks up.
        controller.get().getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);

        swipeUp();
        // This is the fake's live list, so its size after the second swipe shows whether anything
        // more was sent.
        List<String> requests = ChannelApi.Factory.get().requests;
        String join = requests.get(requests.size() - 1);
        assertTrue(join, join.startsWith("joinChannel 13 14 15 {"));
        assertTrue(join, join.contains("channel_from=9"));
        assertTrue(join, join.contains("CHANNEL_SLIDE_JOIN_CHANNEL=true"));
        assertEquals(13, controller.get().getViewingRoom().getSid());
        List<String> events = CoreFactory.getCore(IHiidoStatisticCore.class).events;
        assertTrue(events.get(events.size() - 1), events.get(events.size() - 1).startsWith("0 51001 0039"));

        // the last channel of the list has no next one
        int sent = requests.size();
        SlipChannelDiversity diversity = (SlipChannelDiversity) CoreFactory.getCore(ISlipChannelDiversity.class);
        int exits = diversity.autoExits;
        // The room is now on 13, the last entry, so this swipe must send no request, show the
        // toast and count one more auto exit.
        swipeUp();
        assertEquals("没有可切换的频道", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, requests.size());
        assertEquals(exits + 1, diversity.autoExits);
    }

    @Test
    public void configFromIdAndSeenUidsRules() throws Exception {
        PluginHost.start();
        server = new MockWebServer();
        // Responses are served in queue order: a valid config for the first call, then truncated
        // JSON for the second.
        server.enqueue(new MockResponse().setBody("{\"history\":30,\"livetime\":300,\"neighbor\":3}"));
        server.enqueue(new MockResponse().setBody("{\"neighbor\":"));
        PluginHost.serve(server);
        SlipChannelImp core = (SlipChannelImp) CoreFactory.getCore(ISlipChannelCore.class);
        core.requestConfigInfo();
        assertEquals("/slipChannel/config", server.takeRequest().getRequestUrl().encodedPath());
        // The config is parsed off the test thread, so this polls up to 100 times, each advancing
        // the main looper 20 ms and sleeping 10 ms (about 1 s real time at most) until neighbor
        // reads 3.
        for (int i = 0; i < 100 && core.getPageNeighbor() != 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(3, core.getPageNeighbor());
        assertEquals(300, core.getLiveTime());
        // a malformed config keeps the values
        core.requestConfigInfo();
        server.takeRequest();
        // After the malformed body has had 300 ms of looper time, the earlier neighbor value of 3
        // must still be in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, core.getPageNeighbor());

        core.setSlipParam(25, param(new SlipChannelInfo(0, 11, 12, 0)));
        setChannel(11, 12);
        // Joining 11/12, which matches the list's first entry, keeps from-id 25.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelApi.Factory.get().getCurrentChannelInfo(), false));
        assertEquals(25, core.getFromId());
        setChannel(41, 42);
        // Joining 41/42, which is not in the list, resets the from-id to -1 and empties the list.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelApi.Factory.get().getCurrentChannelInfo(), false));
        assertEquals(-1, core.getFromId());
        assertTrue(core.getSlipParam().slipChannelInfos.isEmpty());

        // The assertion below joins the request's biz, uids and extend entries into one string, so
        // moduleId carries 3 and type carries "up".
        core.sendLiveUids(Arrays.asList(7L, 8L), "slide", 3, "up");
        ILiveCoreProtocol.SendEverSeenLiveUidsReq req = CoreFactory.getEntCore().lastSent(ILiveCoreProtocol.SendEverSeenLiveUidsReq.class);
        assertEquals("slide [7, 8] 3 up", req.biz + " " + req.uids + " " + req.extendInfo.get("moduleId") + " " + req.extendInfo.get("type"));
    }

    /**
     * Flings from CENTER to BOTTOM with a 0 argument, then idles the main looper so the posted
     * join work runs before the caller's asserts.
     */
    private void swipeUp() {
        TouchComponent touch = (TouchComponent) controller.get().getViewingRoom().getRoot().findComponent(TouchComponent.class);
        ((SwipeContentView) touch.requireView().findViewById(R.id.swipe_loading))
                .flingToDirection(SwipeContentView.Direction.CENTER, SwipeContentView.Direction.BOTTOM, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the top and sub channel ids vary; the template id is fixed for every test channel.
     */
    private static void setChannel(long sid, long ssid) {
        ChannelInfo info = new ChannelInfo();
        info.topSid = sid;
        info.subSid = ssid;
        info.templateid = "16777217";
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
    }

    /**
     * Keeps the arguments in order, so the first one is the entry matched against the current
     * channel.
     */
    private static SlipParam param(SlipChannelInfo... channels) {
        SlipParam param = new SlipParam();
        param.slipChannelInfos.addAll(Arrays.asList(channels));
        return param;
    }
}
