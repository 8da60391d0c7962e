/*
 * Robolectric tests for the side list that opens over the live room, either from the guide tag or
 * by a right swipe. The dispatcher serves the sidebar, the tab list and the first hot-tab page,
 * reading the sidebar and hotPage fields on each request so that tests can change them to get
 * empty replies. An A/B layer value decides whether the tabbed list variant is created. Each test
 * opens the list through the helpers, waits for the expected request, then checks the rows and the
 * join intent that a click produces. tearDown resets the channel, login, layer value and exposure
 * config it changed.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.main.kinds.Kinds;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreFactory;
import com.garvato.core.live.livecore.JoinChannelIntent;
import com.google.gson.Gson;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.exposure.InactiveExposureManager;
import com.yy.mobile.exposure.bean.ConditionConfigInfo;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeContentView;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponent;
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponent2;
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest;
import com.yy.mobile.plugin.livebasebiz.touch.TouchComponent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;

import org.json.JSONObject;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlideFocusListTest {
    /**
     * Two groups: type 10, named, with one full anchor (uid 71, sid 72, ssid 73, tpl 74, token
     * tk), and type 20 with no name and two anchors that carry only a uid.
     */
    private static final String ANCHORS = "{\"code\":0,\"data\":["
            + "{\"type\":10,\"name\":\"My follows\",\"datas\":[{\"uid\":71,\"sid\":72,\"ssid\":73,\"tpl\":74,\"name\":\"Anchor A\",\"token\":\"tk\"}]},"
            + "{\"type\":20,\"datas\":[{\"uid\":81},{\"uid\":91}]}]}";
    private MockWebServer server;
    private String sidebar = ANCHORS;
    /**
     * One anchor for the hot tab's page (aid 61, sid 62, ssid 63, tpl 64, token t6); a test swaps
     * it for [] to get an empty page.
     */
    private String hotPage = "[{\"aid\":61,\"sid\":62,\"ssid\":63,\"tpl\":64,\"token\":\"t6\"}]";
    private ActivityController<LiveTemplateActivity> controller;

    @Before
    public void setUp() throws Exception {
        PluginHost.start();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // currentPage 1 with lastPage true, so the hot tab has a single page.
                String body = path.equals("/function/sidebar") ? sidebar
                        : path.equals("/slide/tabs") ? "{\"code\":0,\"data\":[{\"code\":\"hot\",\"name\":\"Hot\"}]}"
                        : path.equals("/slide/tab/hot") ? "{\"code\":0,\"data\":{\"currentPage\":1,\"lastPage\":true,"
                        + "\"anchorInfoList\":" + hotPage + "}}" : "{\"code\":-1}";
                return new MockResponse().setBody(body);
            }
        });
        PluginHost.serve(server);
        ChannelInfo info = new ChannelInfo();
        info.topSid = 51;
        info.subSid = 52;
        info.templateid = "16777217";
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
        // Owner uid 50 is sent as aid; the last test also sets the viewer's uid to it.
        ChannelApi.Factory.get().setChannelOwUid(50);
        LoginUtil.setUid(40);
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.shutdown();
        System.clearProperty("livebasebiz.http.base");
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
        ChannelApi.Factory.get().setChannelOwUid(0);
        LoginUtil.setUid(0);
        // The layer value is global, so clearing it here keeps the tabbed variant out of later
        // tests.
        Kinds.setLayerValue("live_slide_focus_list_tab", null);
        InactiveExposureManager.instance.setConfigInfo(null);
    }

    /**
     * Opens the list from the guide, checks both groups of anchors, joins a followed anchor, and
     * expects no guide in a second room.
     */
    @Test
    public void guideTagOpensFollowedAndRecommendedAnchorsAndAClickSwitchesRoom() throws Exception {
        // showRecmdFlag 1 in the sidebar config; with it the guide component is added under the
        // abtest fragment.
        InactiveExposureManager.instance.setConfigInfo(new Gson().fromJson("{\"sidebar\":{\"showRecmdFlag\":1}}", ConditionConfigInfo.class));
        Fragment abtest = applyEntertainment(controller);
        assertNotNull(abtest.getChildFragmentManager().findFragmentByTag("LiveSlideFocusListGuideComponent"));
        ((View) controller.get().findViewById(R.id.tag_txt).getParent()).performClick();
        // The list is expected to be the first child fragment of the abtest wrapper.
        LiveSlideFocusListComponent list = (LiveSlideFocusListComponent) abtest.getChildFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, ((View) list.requireView().getParent()).getVisibility());
        // Moves the main looper clock ahead 400 ms so that any work posted with a delay when the
        // list opens can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Trace: uid 40 comes from LoginUtil, aid 50 from the owner uid, sid 51 and ssid 52 from
        // the channel info, and tpl from templateid.
        HttpUrl url = request("/function/sidebar").getRequestUrl();
        assertEquals("40 50 51 52 16777217", url.queryParameter("uid") + " " + url.queryParameter("aid") + " "
                + url.queryParameter("sid") + " " + url.queryParameter("ssid") + " " + url.queryParameter("tpl"));
        RecyclerView focus = list.requireView().findViewById(R.id.rv_focus_anchor);
        idleUntil(() -> focus.getChildCount() == 1);
        // The first group's name becomes the followed-list title; compare the count title an empty
        // reply gets in the last test.
        assertEquals("My follows", ((TextView) list.requireView().findViewById(R.id.tv_focus_anchor_count)).getText().toString());
        assertEquals("Anchor A", ((TextView) focus.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Both uid-only anchors of the type 20 group become rows even without names.
        assertEquals(2, ((RecyclerView) list.requireView().findViewById(R.id.rv_recommend_anchor)).getChildCount());
        assertEquals("为你推荐", ((TextView) list.requireView().findViewById(R.id.tv_recommend_list)).getText().toString());

        focus.getChildAt(0).performClick();
        // JoinChannelIntent.joined records every join, so the last entry is the one this click
        // made.
        JoinChannelIntent joined = JoinChannelIntent.joined.get(JoinChannelIntent.joined.size() - 1);
        // Fields come from the clicked anchor: sid 72, ssid 73, tpl 74, uid 71, token tk. src is
        // 101 for a sidebar row, where a tab row gives 100.
        assertEquals("72 73 74 71 tk 101", joined.sid + " " + joined.ssid + " " + joined.templateId + " " + joined.anchorUid
                + " " + joined.token + " " + joined.src);
        // Joining another room hides the list's container.
        assertEquals(View.GONE, ((View) list.requireView().getParent()).getVisibility());

        // A second activity in the same process gets no guide once the first has shown it, so the
        // record of that showing outlives the first activity.
        ActivityController<LiveTemplateActivity> second = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        assertNull(applyEntertainment(second).getChildFragmentManager().findFragmentByTag("LiveSlideFocusListGuideComponent"));
        second.destroy();
    }

    @Test
    public void abTestHitRequestsTabsThenTheFirstTabsPage() throws Exception {
        // action 1 on this layer selects the tabbed LiveSlideFocusListComponent2.
        Kinds.setLayerValue("live_slide_focus_list_tab", new JSONObject("{\"action\":1}"));
        LiveSlideFocusListComponent list = openAndSwipeRight();
        assertTrue(list instanceof LiveSlideFocusListComponent2);
        // The tab list is requested before any page, and the page request asks for page 1 of the
        // first tab's code.
        request("/slide/tabs");
        assertEquals("1", request("/slide/tab/hot").getRequestUrl().queryParameter("page"));
        RecyclerView tab = list.requireView().findViewById(R.id.rv_1);
        idleUntil(() -> tab.getChildCount() == 1);
        assertEquals("Hot", ((TextView) list.requireView().findViewById(R.id.txv_tab1)).getText().toString());
        // A tab row click joins with src 100; the other fields map as in the sidebar case: sid 62,
        // ssid 63, tpl 64, uid 61, token t6.
        tab.getChildAt(0).performClick();
        JoinChannelIntent joined = JoinChannelIntent.joined.get(JoinChannelIntent.joined.size() - 1);
        assertEquals("62 63 64 61 t6 100", joined.sid + " " + joined.ssid + " " + joined.templateId + " " + joined.anchorUid
                + " " + joined.token + " " + joined.src);
    }

    @Test
    public void reopeningAfterAnEmptyFirstTabLoadsItsPageAgain() throws Exception {
        Kinds.setLayerValue("live_slide_focus_list_tab", new JSONObject("{\"action\":1}"));
        // Keeps the one-anchor page so it can be restored after the empty first load.
        String anchors = hotPage;
        hotPage = "[]";
        LiveSlideFocusListComponent list = openAndSwipeRight();
        request("/slide/tab/hot");
        // An empty first page shows the no-data view rather than an empty list.
        idleUntil(() -> list.requireView().findViewById(R.id.txv_tab_no_data).getVisibility() == View.VISIBLE);
        hotPage = anchors;
        // Hiding through the core and swiping again reopens the same list fragment, which must
        // fetch the page again instead of keeping the empty result.
        CoreFactory.getCore(IBasicFunctionCore.class).hideSlideComponent();
        swipeRight();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        request("/slide/tab/hot");
        RecyclerView tab = list.requireView().findViewById(R.id.rv_1);
        idleUntil(() -> tab.getChildCount() == 1);
        // The loading indicator must be gone once rows are back.
        assertEquals(View.GONE, list.requireView().findViewById(R.id.imv_loading).getVisibility());
    }

    @Test
    public void emptyListShowsNoAnchorsAndTheAnchorGetsNoPanel() throws Exception {
        // An empty data array leaves out both groups.
        sidebar = "{\"code\":0,\"data\":[]}";
        LiveSlideFocusListComponent list = openAndSwipeRight();
        request("/function/sidebar");
        // The content area still shows, with both lists hidden and a count title of zero.
        idleUntil(() -> list.requireView().findViewById(R.id.slide_focus_list_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.requireView().findViewById(R.id.rv_focus_anchor).getVisibility());
        assertEquals(View.GONE, list.requireView().findViewById(R.id.rv_recommend_anchor).getVisibility());
        assertEquals("关注的主播(0)", ((TextView) list.requireView().findViewById(R.id.tv_focus_anchor_count)).getText().toString());

        CoreFactory.getCore(IBasicFunctionCore.class).hideSlideComponent();
        // Viewer uid 50 now equals the owner uid set in setUp, and with that a right swipe leaves
        // the list hidden.
        LoginUtil.setUid(50);
        swipeRight();
        assertEquals(View.GONE, ((View) list.requireView().getParent()).getVisibility());
    }

    /**
     * Polls up to 100 times at 50 ms each (about 5 seconds) and discards requests on other paths.
     * Between polls it idles the main looper, so work posted there, which may send the awaited
     * request, can run while the test waits.
     */
    private RecordedRequest request(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RecordedRequest r = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r != null && r.getRequestUrl().encodedPath().equals(path)) {
                return r;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("not requested: " + path);
    }

    /**
     * Idles after applying the scene so its components are attached before findComponent looks for
     * the abtest wrapper.
     */
    private static Fragment applyEntertainment(ActivityController<LiveTemplateActivity> room) {
        room.get().getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) room.get().getViewingRoom().getRoot().findComponent(LiveSlideFocusListComponentAbtest.class);
    }

    /**
     * Opens the list by swipe and checks that its container is visible before the caller waits on
     * requests.
     */
    private LiveSlideFocusListComponent openAndSwipeRight() {
        Fragment abtest = applyEntertainment(controller);
        swipeRight();
        LiveSlideFocusListComponent list = (LiveSlideFocusListComponent) abtest.getChildFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, ((View) list.requireView().getParent()).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return list;
    }

    /**
     * Flings the touch component's swipe view from center to right, the gesture that opens the
     * list, then idles to run what the fling posted.
     */
    private void swipeRight() {
        TouchComponent touch = (TouchComponent) controller.get().getViewingRoom().getRoot().findComponent(TouchComponent.class);
        ((SwipeContentView) touch.requireView().findViewById(R.id.swipe_loading))
                .flingToDirection(SwipeContentView.Direction.CENTER, SwipeContentView.Direction.RIGHT, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
