/*
 * Tests the goal feature behind plugin 119 against a MockWebServer. It covers the plugin list, the
 * channel status request, the popup, the start request, and the toast for each status the popup
 * refuses. setUp logs in uid 1001, sets channel 88/99, registers one gift with id 11 and opens a
 * room. Each network call consumes the next enqueued response, and takeRequest returns recorded
 * requests in the same order. tearDown resets the login, channel, gifts, plugin, auth channel and
 * live type shared by later tests.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao;

import static com.yy.mobile.plugin.livebasebiz.PluginHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.livebasebiz.api.GiftApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.gift.GiftConfigCore;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.event.StartSuccessEvent;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.util.activity.YYActivityManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.subscribers.TestSubscriber;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class XiaoMuBiaoTest {
    /**
     * The status response carries the pool Base64-encoded; the start request sends it back
     * decoded, as "pool A".
     */
    private static final String POOL = Base64.encodeToString("pool A".getBytes(), Base64.NO_WRAP);
    private MockWebServer server;
    private LiveTemplateActivity activity;

    @Before
    public void setUp() throws Exception {
        PluginHost.start();
        server = new MockWebServer();
        PluginHost.serve(server);
        LoginUtil.setUid(1001);
        LoginUtil.setLogined(true);
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 88;
        channel.subSid = 99;
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
        GiftApi.Gift rose = new GiftApi.Gift();
        rose.id = 11;
        rose.name = "rose";
        rose.icon = "";
        ((GiftConfigCore) CoreFactory.getCore(GiftApi.class)).setGifts(1, Collections.singletonList(rose));
        activity = PluginHost.openRoom();
        YYActivityManager.INSTANCE.setCurrentActivity(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("livebasebiz.http.base");
        CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(null);
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).setMobileLiveAuthCid(0);
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        YYActivityManager.INSTANCE.setCurrentActivity(null);
        LoginUtil.setLogined(false);
        ((GiftConfigCore) CoreFactory.getCore(GiftApi.class)).setGifts(1, Collections.emptyList());
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
    }

    /**
     * Only the anchor status and default duration vary. The fixed maps are keyed "1", which is why
     * the start request sends "1" for giftMode and lotteryRule, 99 as target and 60 as the maximum
     * duration.
     */
    private static String status(String anchorStatus, String defDuration) {
        return "{\"result\":0,\"topChid\":[{\"content\":\"" + POOL + "\"}],\"extendInfo\":{\"anchorstatus\":\"" + anchorStatus
                + "\",\"defduration\":\"" + defDuration + "\",\"maxduration\":\"60\",\"deftarget\":\"{\\\"1\\\":\\\"99\\\"}\","
                + "\"maxtarget\":\"{\\\"1\\\":\\\"999\\\"}\",\"lotteryrule\":\"{\\\"1\\\":\\\"rule A\\\"}\",\"giftmode\":\"{\\\"1\\\":\\\"gifts\\\"}\"}}";
    }

    /**
     * Found by the component's canonical class name as tag; returns null once it is dismissed.
     */
    private MobileLiveXiaoMuBiaoEntryComponent popup() {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(MobileLiveXiaoMuBiaoEntryComponent.class.getCanonicalName());
        return (MobileLiveXiaoMuBiaoEntryComponent) f;
    }

    @Test
    public void plugin119AsksTheStatusShowsThePopupAndStartsTheGoal() throws Exception {
        // Queued in call order: the plugin list, a status with anchor status 1 and a 10-minute
        // default, and a successful start.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"plugs\":[{\"pluginId\":119,\"pluginName\":\"goal\",\"isMutex\":true}]}}"));
        server.enqueue(new MockResponse().setBody(status("1", "10")));
        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        IPluginCenterCore core = CoreFactory.getCore(IPluginCenterCore.class);
        TestSubscriber<?> list = core.getPlugins(1001, 88, 99).test();
        idleUntil(() -> list.valueCount() == 1);
        // Consumes the plugin-list request so the next takeRequest returns the status request.
        server.takeRequest();
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).setMobileLiveAnchorUid(1001);
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).setMobileLiveAuthCid(88);
        core.checkAndStartPlugin(119, new Bundle()).test();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest statusRequest = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject asked = new JSONObject(statusRequest.getRequestUrl().queryParameter("data"));
        // The status request asks with type 2 and the current top and sub channels.
        assertEquals("2 88 99", asked.getInt("type") + " " + asked.getJSONObject("extendInfo").getString("topchid") + " "
                + asked.getJSONObject("extendInfo").getString("subchid"));
        idleUntil(() -> popup() != null && popup().getView() != null);
        assertEquals(119, core.getCurrentActivatedPlugin().pluginId);

        TestSubscriber<StartSuccessEvent> started = RxBus.getDefault().register(StartSuccessEvent.class).test();
        popup().requireView().findViewById(R.id.tv_begin).performClick();
        JSONObject start = new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("data"))
                .getJSONObject("extendInfo");
        // Every field is read as a string and joined with spaces, so one comparison covers the
        // whole start payload.
        assertEquals("pool A 1 11 99 10 1 1001 88", start.getString("content") + " " + start.getString("giftMode") + " "
                + start.getString("giftType") + " " + start.getString("targetNum") + " " + start.getString("durationMins") + " "
                + start.getString("lotteryRule") + " " + start.getString("targetUid") + " " + start.getString("topchid"));
        idleUntil(() -> started.valueCount() == 1);
        // Starting must both post StartSuccessEvent and dismiss the popup.
        idleUntil(() -> popup() == null); // closed once started
    }

    @Test
    public void theStatusDecidesWhetherThePopupOpens() throws Exception {
        // Each response body is paired with the toast it must produce, including a body that is
        // not JSON at all.
        String[][] cases = {{"{\"result\":1}", "请稍后重试"}, {status("0", "10"), "当前不可开启"},
                {status("2", "10"), "当前频道已开启小目标了哦～"}, {"not json", "请求失败，请稍后重试"}};
        for (String[] c : cases) {
            server.enqueue(new MockResponse().setBody(c[0]));
            XiaoMuBiaoUtil.INSTANCE.requestAndTurnOnXiaoMuBiao();
            // Each case sends one request, so four requests have been made after the loop.
            idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.LINK_MIC_FIRST);
        // With the link-mic live type the check stops before any request: the toast is already set
        // without idling and the request count stays at 4.
        XiaoMuBiaoUtil.INSTANCE.requestAndTurnOnXiaoMuBiao();
        assertEquals("当前正在连麦", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.getRequestCount());
        assertNull(popup());

        // A result of 3 carries Base64 failure text in extendInfo, and the toast must show it
        // decoded.
        server.enqueue(new MockResponse().setBody("{\"result\":3,\"extendInfo\":{\"failedtxt\":\""
                + Base64.encodeToString("余额不足".getBytes(), Base64.NO_WRAP) + "\"}}"));
        XiaoMuBiaoUtil.INSTANCE.requestStartXiaoMuBiao("pool A", 1, 11, "", 99, 10, 1);
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyDurationIsRefusedBeforeAnythingIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody(status("1", "")));
        XiaoMuBiaoUtil.INSTANCE.requestAndTurnOnXiaoMuBiao();
        idleUntil(() -> popup() != null && popup().getView() != null);
        popup().requireView().findViewById(R.id.tv_begin).performClick();
        // An empty default duration fails the 1-60 range check on click.
        assertEquals("收集时长要在1-60之内", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the status request reached the server; no start request was sent.
        assertEquals(1, server.getRequestCount());
    }
}
