/*
 * Robolectric tests for the recommendation popups that the live room offers a user who is leaving.
 * A MockWebServer dispatcher answers by path and reads the mutable recommend field when each
 * request arrives, so a test can swap the half-window reply before it triggers a join. setUp fills
 * shared singletons: channel info, login, exposure config and the active-user core cache. tearDown
 * resets the channel, login, exposure config, anchor and core cache state, because later tests in
 * the same process see the same instances. Each test posts a join event on the bus, and in one
 * test anchor-uid actions, waits for the requests it expects, then shows the component the core
 * builds on the activity's root.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.garvato.core.CoreFactory;
import com.garvato.core.businesstranport.IBridgeToMainPluginCore;
import com.garvato.core.channel.ChannelInfo;
import com.google.gson.Gson;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.datacenter.action.LiveRoomDataState_CurrentAnchorUidAction;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.exposure.InactiveExposureManager;
import com.yy.mobile.exposure.bean.ConditionConfigInfo;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.ActiveUserCoreImpl;
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.ActiveUserRecommendComponent;
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.ExitLiveRoomRecommendComponent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.util.pref.CommonPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.yy.mobile.plugin.livebasebiz.PluginHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActiveUserRecommendTest {
    /**
     * Serves every HTTP call in a test. takeRequest hands recorded requests out in arrival order,
     * so a request the request helper skips cannot be seen again.
     */
    private MockWebServer server;
    /**
     * Reply for the half-window path with one live source (uid 31, sid 32). It is a field rather
     * than a constant so a test can replace it before the request is made.
     */
    private String recommend = "{\"code\":0,\"data\":{\"type\":0,\"liveSourceInfoList\":[{\"uid\":31,\"sid\":32,\"desc\":\"Live\"}]}}";
    private ActivityController<LiveTemplateActivity> controller;
    /**
     * Taken from CoreFactory and cast to the implementation so the tests can call resetCache,
     * allowPop and getH5ConfigUrl on it.
     */
    private ActiveUserCoreImpl core;

    @Before
    public void setUp() throws Exception {
        PluginHost.start();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // Any path other than the two known ones gets code -1.
                return new MockResponse().setBody(path.equals("/function/halfWindow") ? recommend
                        : path.equals("/popWin/checkIfPop") ? "{\"code\":0,\"data\":{\"ifPop\":true,\"popUrl\":\"https://h5.example/exit\"}}"
                        : "{\"code\":-1}");
            }
        });
        PluginHost.serve(server);
        ChannelInfo info = new ChannelInfo();
        info.topSid = 21;
        info.subSid = 22;
        info.templateid = "16777217";
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
        LoginUtil.setLogined(true);
        LoginUtil.setUid(20);
        // popCount 1 allows one pop, which the first test uses up; ruleId 9 is expected back as
        // the ruleId query parameter.
        InactiveExposureManager.instance.setConfigInfo(new Gson().fromJson("{\"halfWindow\":{\"popCount\":1,\"ruleId\":9}}", ConditionConfigInfo.class));
        core = (ActiveUserCoreImpl) CoreFactory.getCore(IActiveUserCore.class);
        // Clears recommendations cached by an earlier test before the activity is built.
        core.resetCache();
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        // Applying the entertainment scene attaches the room's components, and the tests then show
        // their popups on that root.
        controller.get().getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.shutdown();
        System.clearProperty("livebasebiz.http.base");
        // Resets the anchor uid to 0 so the next test starts from the same anchor state.
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentAnchorUidAction(0));
        InactiveExposureManager.instance.setConfigInfo(null);
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
        ChannelApi.Factory.get().setChannelOwUid(0);
        LoginUtil.setLogined(false);
        LoginUtil.setUid(0);
        core.resetCache();
    }

    /**
     * A join preloads recommendations, the first popup uses the single allowed pop, and a later
     * join neither requests nor pops.
     */
    @Test
    public void joinPreloadsRecommendationsAndTheNativePopupIsGivenOncePerDay() throws Exception {
        // Owner uid 23 is what the request reports as aid.
        ChannelApi.Factory.get().setChannelOwUid(23);
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelApi.Factory.get().getCurrentChannelInfo(), false));
        // Trace of the query: uid 20 comes from LoginUtil, sid 21 and ssid 22 from the channel
        // info, aid 23 from the owner uid, tpl from templateid, ruleId 9 from the exposure config,
        // and type is 0.
        HttpUrl url = request("/function/halfWindow").getRequestUrl();
        assertEquals("20 21 22 23 16777217 android 9 0", url.queryParameter("uid") + " " + url.queryParameter("sid") + " "
                + url.queryParameter("ssid") + " " + url.queryParameter("aid") + " " + url.queryParameter("tpl") + " "
                + url.queryParameter("os") + " " + url.queryParameter("ruleId") + " " + url.queryParameter("type"));
        // The reply is handled asynchronously, so the test idles until allowPop turns true before
        // it asks for the component.
        idleUntil(core::allowPop);
        ActiveUserRecommendComponent popup = (ActiveUserRecommendComponent) core.createRecommendPopComponent();
        // Creating the component counts the pop in CommonPref, so the count is already 1 before
        // anything is shown.
        assertEquals(1, CommonPref.instance().getInt("recommendPopCount", 0));
        controller.get().getViewingRoom().getRoot().showPopupComponent(popup, null);
        // Runs the posted fragment work so requireView has a view.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = popup.requireView().findViewById(R.id.recycle_content);
        // The single live source from the reply becomes the one row of the list.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("不感兴趣？周围的人都在看", ((TextView) popup.requireView().findViewById(R.id.title_tv)).getText().toString());
        // Cancel both finishes the activity and asks the channel API to leave the channel.
        popup.requireView().findViewById(R.id.cancel_btn).performClick();
        assertTrue(controller.get().isFinishing());
        assertTrue(ChannelApi.Factory.get().requests.contains("leaveChannel"));

        // the day's one pop is used: the next join neither requests nor pops
        core.resetCache();
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelApi.Factory.get().getCurrentChannelInfo(), false));
        // A 500 ms wait with no request shows the core does not even preload once the day's count
        // is spent.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
        assertFalse(core.allowPop());
        assertNull(core.createRecommendPopComponent());
    }

    /**
     * An empty reply must not count as a result, and a later anchor change fetches and shows the
     * H5 popup.
     */
    @Test
    public void emptyRecommendationIsNotCachedAndAnchorChangeLoadsTheH5Popup() throws Exception {
        // Empty source list; the dispatcher reads this field when the request arrives.
        recommend = "{\"code\":0,\"data\":{\"type\":0,\"liveSourceInfoList\":[]}}";
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelApi.Factory.get().getCurrentChannelInfo(), false));
        request("/function/halfWindow");
        // 200 ms lets the reply be handled; an empty list must leave allowPop false rather than
        // cache an empty result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(core.allowPop());

        // Anchor uid 24 makes the core call checkIfPop with the new uid as aid.
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentAnchorUidAction(24));
        assertEquals("24", request("/popWin/checkIfPop").getRequestUrl().queryParameter("aid"));
        idleUntil(core::allowPop);
        ExitLiveRoomRecommendComponent popup = (ExitLiveRoomRecommendComponent) core.createRecommendPopComponent();
        controller.get().getViewingRoom().getRoot().showPopupComponent(popup, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge stub records its calls as strings; this one shows the popup asked for a web
        // view with the popUrl from the checkIfPop reply.
        assertTrue(CoreFactory.getCore(IBridgeToMainPluginCore.class).calls.contains("createWebViewFragment https://h5.example/exit"));
        // Showing the popup consumes the config URL, so the core holds none afterwards.
        assertNull(core.getH5ConfigUrl());

        // shown today: another anchor change asks for no config
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentAnchorUidAction(25));
        // A longer wait than in the join case, checking that an anchor change after a shown H5
        // popup asks for nothing.
        assertNull(server.takeRequest(1500, TimeUnit.MILLISECONDS));
    }

    /**
     * Pulls recorded requests, waiting up to 5 seconds for each, discards those on other paths,
     * and fails once a wait times out without the path. Discarded requests are gone for later
     * calls, so callers must ask for paths in the order the code sends them.
     */
    private RecordedRequest request(String path) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS); r != null; r = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                return r;
            }
        }
        throw new AssertionError("not requested: " + path);
    }
}
