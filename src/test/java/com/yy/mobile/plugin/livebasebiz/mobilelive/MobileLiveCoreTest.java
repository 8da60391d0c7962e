/*
 * Tests the mobile live core against recorders: outgoing protocol messages are read from
 * EntCore.lastSent and answered with link.reply or replyError, StartLiveManager and
 * StreamPublisherManager keep lists of calls whose first element is the method name, and HTTP goes
 * to a MockWebServer that PluginHost.serve registers. Results are collected from RxBus through the
 * events helper, which only sees posts made after it is called, so each test registers before the
 * triggering action. setUp resets the core's message state and logs in uid 1001; tearDown clears
 * subscriptions, login and biz type, because the core and the managers are singletons shared
 * between tests.
 */
package com.yy.mobile.plugin.livebasebiz.mobilelive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.*;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.EntCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.mobilelive.AnchorAuthParam;
import com.garvato.core.mobilelive.AnchorReplayInfo;
import com.garvato.core.mobilelive.GiftAnimationFunctionOnOrOffMode;
import com.garvato.core.mobilelive.GiftFunctionOnOrOffMode;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.events.IMobileLiveClient_onQueryUserReplayList_EventArgs;
import com.yy.mobile.livebizwrapper.mobilelive.AnchorAuthResult;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.startlive.event.NewPVideoWarnMessageInfoEvent;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.api.stream.param.PublishStreamParam;

@RunWith(RobolectricTestRunner.class)
public class MobileLiveCoreTest {
    /**
     * Holds every RxBus subscription made by the events helper; tearDown clears it so later tests
     * stop filling old lists.
     */
    private final CompositeDisposable subs = new CompositeDisposable();
    private final EntCore link = CoreFactory.getEntCore();
    /**
     * The publisher manager's own call list; its size is sampled before an action to see which
     * calls that action added.
     */
    private final List<Object[]> publisher = StreamPublisherManager.getInstance().getCalls();
    private MobileLiveCoreImpl core;

    @Before
    public void setUp() {
        PluginHost.start();
        core = (MobileLiveCoreImpl) CoreFactory.getCore(IMobileLiveCore.class);
        // Clears state kept from earlier tests (such as pending requests or live info) before each
        // test, and again in tearDown.
        core.resetCoreMessage();
        LoginUtil.setUid(1001);
        LoginUtil.setLogined(true);
    }

    @After
    public void tearDown() {
        subs.clear();
        core.resetCoreMessage();
        LoginUtil.setUid(0);
        LoginUtil.setLogined(false);
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
    }

    /**
     * Subscribes a fresh list to one event type and returns it; a CopyOnWriteArrayList tolerates
     * appends from any thread while the test reads it.
     */
    private <T> List<T> events(Class<T> cls) {
        List<T> list = new CopyOnWriteArrayList<>();
        subs.add(RxBus.getDefault().register(cls).subscribe(list::add));
        return list;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so a missing event fails the test at this
     * point.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Scans from the end for the newest call with the given method name, so earlier calls of the
     * same name are skipped; returns null when none exists, making an indexed read on the result
     * throw.
     */
    private static Object[] lastCall(List<Object[]> calls, String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (name.equals(calls.get(i)[0])) {
                return calls.get(i);
            }
        }
        return null;
    }

    /**
     * Builds a map from alternating key/value arguments, e.g. map("a", "1", "b", "2") gives {a=1,
     * b=2}; an odd count throws ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Full anchor flow: bind channel 11/22, start live, record only after a successful start,
     * switch stream config, stop, then receive the end-of-live summary.
     */
    @Test
    public void startLiveRecordsOnSuccessAndStopPostsSummary() throws Exception {
        StartLiveManager sdk = StartLiveManager.getInstance();
        // bindChannel only issues the SDK request; authCid becomes 11 once the answered bind event
        // below reaches the core.
        subs.add(core.bindChannel(11, 22).subscribe());
        StartLiveRequestBindChannelEvent bind = new StartLiveRequestBindChannelEvent();
        // State 2 with a BaseResp marks the bind as answered with the default response code.
        bind.state = 2;
        bind.baseResp = new Lpfm2ClientBase.BaseResp();
        bind.channelInfo = new Lpfm2ClientChannel.ChannelInfo();
        bind.channelInfo.sid = 11;
        bind.channelInfo.bzExtend = map("programID", "p-bind");
        sdk.answer(bind);
        assertEquals(11, core.getCurrentMobileLiveInfo().authCid);

        // startLive builds a StartLiveParam from the bound channel and the logged-in uid 1001; the
        // bzExtend JSON holds the cover as "photo", location off as the string "0", loginType "5",
        // plus hdid, videoQuality and anchorExtra keys.
        core.startLive(11, 22, "my title", "http://cover/1.jpg", null);
        StartLiveParam param = (StartLiveParam) lastCall(sdk.getCalls(), "startLive")[1];
        assertEquals(1, param.getLiveBzType());
        assertEquals(LiveBizType.NORMAL_LIVE.getType(), param.getLiveType());
        assertEquals("16777217", param.getTemplateId());
        assertEquals("11/22/1001", param.getChannelInfo().getSid() + "/" + param.getChannelInfo().getSsid() + "/" + param.getUid());
        JSONObject extend = new JSONObject(param.getBzExtend());
        assertEquals("http://cover/1.jpg", extend.getString("photo"));
        assertEquals("0", extend.getString("enable_location"));
        assertEquals("5", extend.getString("loginType"));
        assertTrue(extend.has("hdid") && extend.has("videoQuality") && extend.has("anchorExtra"));
        assertEquals(1001, core.getCurrentMobileLiveInfo().anchorUid);

        int before = publisher.size();
        // A failed start adds no publisher calls, so the server record is started only on success.
        sdk.finishStartLive(false, "normal_live", "p-failed");
        assertEquals(before, publisher.size());
        // The recorded call gets the anchor uid as a long and the program id from the successful
        // finish ("p-7"), not the "p-bind" id from the bind reply.
        sdk.finishStartLive(true, "normal_live", "p-7");
        assertArrayEquals(new Object[]{"startVideoServerRecord", 1001L, "p-7"}, lastCall(publisher, "startVideoServerRecord"));

        // Switching to LINK_MIC_FIRST republishes video with that type and also updates the shared
        // biz type holder.
        core.updateStreamConfig(LiveBizType.LINK_MIC_FIRST, null);
        assertEquals(LiveBizType.LINK_MIC_FIRST.getType(), ((PublishStreamParam) lastCall(publisher, "startVideoPublish")[1]).getType());
        assertEquals(LiveBizType.LINK_MIC_FIRST, LiveBizTypeHolder.getInstance().getLiveBizType());

        before = publisher.size();
        // Stopping first stops the server record, then ends the live through StartLiveManager.
        core.stopLive(true);
        assertEquals("stopVideoServerRecord", publisher.get(before)[0]);
        assertEquals("stopLive", last(sdk.getCalls())[0]);
        // The summary list is registered after stopLive and before the post, so it only captures
        // the summary below.
        List<IMobileLiveClient_onAnchorStopLiveBroad_EventArgs> summary = events(IMobileLiveClient_onAnchorStopLiveBroad_EventArgs.class);
        // Numeric summary fields are parsed from the strings in the map, e.g. "3600" becomes
        // timeLength 3600 and message_anchor becomes messageAnchor.
        RxBus.getDefault().post(new NewPVideoWarnMessageInfoEvent(map("result", "0", "cid", "11", "anchorUid", "1001",
                "timeLength", "3600", "ballotCount", "5", "guestCount", "9", "message_anchor", "bye")));
        IMobileLiveClient_onAnchorStopLiveBroad_EventArgs s = summary.get(0);
        assertEquals("0/11/1001/3600/5/9/bye", s.result + "/" + s.cid + "/" + s.anchorUid + "/" + s.timeLength + "/"
                + s.ballotCount + "/" + s.guestCount + "/" + s.messageAnchor);
    }

    /**
     * Parsing rule for the summary: a value that is not a number or is blank becomes -1 and an
     * absent key leaves 0, e.g. result "x" -> -1, cid "" -> -1, no anchorUid -> 0, timeLength "12"
     * -> 12.
     */
    @Test
    public void malformedStopSummaryNumbersBecomeMinusOne() {
        List<IMobileLiveClient_onAnchorStopLiveBroad_EventArgs> summary = events(IMobileLiveClient_onAnchorStopLiveBroad_EventArgs.class);
        RxBus.getDefault().post(new NewPVideoWarnMessageInfoEvent(map("result", "x", "cid", "", "timeLength", "12")));
        IMobileLiveClient_onAnchorStopLiveBroad_EventArgs s = summary.get(0);
        assertEquals("-1/-1/0/12", s.result + "/" + s.cid + "/" + s.anchorUid + "/" + s.timeLength);
    }

    @Test
    public void anchorAuthLiveStatusTitleAndCover() {
        // Registered first so the auth failure event is captured as well.
        List<IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs> auth = events(IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs.class);
        AnchorAuthParam param = new AnchorAuthParam();
        param.enableLocation = true;
        // enableLocation true is sent as the string "1" under enable_location in the request's
        // extendInfo.
        TestSubscriber<AnchorAuthResult> ok = core.requestAnchorSimpleAuth(param).test();
        assertEquals("1", link.lastSent(MobileLiveProtocol.AnchorSimpleAuthReq.class).extendInfo.get("enable_location"));
        MobileLiveProtocol.AnchorSimpleAuthRsp authRsp = new MobileLiveProtocol.AnchorSimpleAuthRsp();
        // The server result code is passed through unchanged: result 3 gives authResultCode 3.
        authRsp.result = new Uint32(3);
        link.reply(authRsp);
        assertEquals(3, ok.values().get(0).authResultCode);
        // A null param is accepted; when the reply fails with an EntError, both the returned
        // result and the posted event carry code 100.
        TestSubscriber<AnchorAuthResult> failed = core.requestAnchorSimpleAuth(null).test();
        link.replyError(link.lastSent(MobileLiveProtocol.AnchorSimpleAuthReq.class), new EntError("timeout"));
        assertEquals(100, failed.values().get(0).authResultCode);
        assertEquals(100, last(auth).result);

        // The status reply is only applied while a status request is outstanding, as the repeated
        // reply below shows.
        core.requestLiveShowStatus(1001);
        assertEquals(1001, link.lastSent(MobileLiveProtocol.LiveShowStatusReq.class).anchorUid.longValue());
        MobileLiveProtocol.LiveShowStatusRsp status = new MobileLiveProtocol.LiveShowStatusRsp();
        status.cid = new Uint32(11);
        status.title = "live";
        // programID becomes info.programId and streamType "1" becomes PCLive, while cid and title
        // are copied from the reply.
        status.extend.putAll(map("programID", "p-1", "streamType", "1"));
        link.reply(status);
        MobileLiveInfo info = core.getCurrentMobileLiveInfo();
        assertEquals(MobileLiveInfo.State.Live, info.state);
        assertEquals("11/live/p-1/PCLive", info.cid + "/" + info.title + "/" + info.programId + "/" + info.streamType);
        // Same object delivered again with LIVE_SHOW_END; since no request is pending, the state
        // must stay Live.
        status.result = MobileLiveProtocol.LiveShowStatusRsp.LIVE_SHOW_END;
        link.reply(status);
        assertEquals("an unrequested status is dropped", MobileLiveInfo.State.Live, info.state);

        List<IMobileLiveClient_onSetMobileLiveTitle_EventArgs> titles = events(IMobileLiveClient_onSetMobileLiveTitle_EventArgs.class);
        // The title is changed in the live info only when the reply arrives, and the event reports
        // result 0 with the title.
        core.setMobileLiveTitle("new title");
        assertEquals("new title", link.lastSent(MobileLiveProtocol.AnchorAlterTitleReq.class).title);
        MobileLiveProtocol.AnchorAlterTitleRsp titleRsp = new MobileLiveProtocol.AnchorAlterTitleRsp();
        titleRsp.title = "new title";
        link.reply(titleRsp);
        assertEquals("new title", info.title);
        assertEquals("0 new title", titles.get(0).result + " " + titles.get(0).title);

        // Cover check results are stored under mobilelive_cover_img_url in the account preferences
        // of uid 1001.
        AccountPref pref = AccountPref.instance(1001);
        // Replies arrive in order: (1, a.jpg), (1, b.jpg), (2, b.jpg); the result codes decide
        // which url the core keeps, and after the last one the stored url must be a.jpg.
        for (Object[] check : new Object[][]{{1, "a.jpg"}, {1, "b.jpg"}, {2, "b.jpg"}}) {
            MobileLiveProtocol.QueryAnchorCoverCheckResultRsp cover = new MobileLiveProtocol.QueryAnchorCoverCheckResultRsp();
            cover.result = new Uint32((Integer) check[0]);
            cover.url = (String) check[1];
            link.reply(cover);
        }
        assertEquals("a failed check restores the last good cover", "a.jpg", pref.getString("mobilelive_cover_img_url"));
    }

    /**
     * Takes recorded requests one by one, waiting up to 5 seconds each, and returns the first
     * whose path matches; requests with other paths are consumed and dropped, and null means none
     * came within 5 seconds.
     */
    private static RecordedRequest request(MockWebServer server, String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (path.equals(r.getRequestUrl().encodedPath())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Gift switches come from /mobileLive/switch on channel join, and the privacy url and button
     * text from /mobileLive/privacyConfig; both answers are parsed off the main thread, so the
     * test waits with idleUntil.
     */
    @Test
    public void giftSwitchesAndPrivacyFollowHttpAnswers() throws Exception {
        MockWebServer server = new MockWebServer();
        // Dispatcher answers by path, so the order in which the core makes its requests does not
        // matter; any other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/mobileLive/switch":
                        return new MockResponse().setBody("{\"data\":[{\"itemKey\":\"giftlist\",\"switchs\":1},{\"itemKey\":\"giftanimation\",\"switchs\":0}]}");
                    case "/mobileLive/privacyConfig":
                        return new MockResponse().setBody("{\"flag\":\"1\",\"url\":\"http://privacy\",\"btntext\":\"Agree\"}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // serve points the core's HTTP base at this server; the finally block clears
        // livebasebiz.http.base and shuts the server down so later tests do not send requests to
        // it.
        PluginHost.serve(server);
        try {
            List<IMobileLiveClient_onMobileLiveGiftAnimationFunctionOnOrOffNotify_EventArgs> anim =
                    events(IMobileLiveClient_onMobileLiveGiftAnimationFunctionOnOrOffNotify_EventArgs.class);
            // Anchor uid 2002 is set before the join so the fans-enter request below carries it.
            core.setMobileLiveAnchorUid(2002);
            // A successful join both triggers the switch request with typeKey "mobilelive" and
            // sends FansEnterLivingReq for anchor 2002.
            RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(
                    ChannelApi.Factory.get().getCurrentChannelInfo(), false));
            assertEquals("mobilelive", request(server, "/mobileLive/switch").getRequestUrl().queryParameter("typeKey"));
            assertEquals(2002, link.lastSent(MobileLiveProtocol.FansEnterLivingReq.class).anchorUid.longValue());
            // Waits until the animation event is posted; switchs 1 for giftlist maps to ON,
            // switchs 0 for giftanimation maps to OFF, and the event reports isOn false.
            PluginHost.idleUntil(() -> !anim.isEmpty());
            assertEquals(GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_ON, core.getMobileLiveGiftFunctionOnOrOffMode());
            assertEquals(GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_OFF, core.getMobileLiveGiftAnimationFunctionOnOrOffMode());
            assertFalse(anim.get(0).isOn);

            // Fetches the privacy config; its url and btntext are stored and read back by the two
            // getters once the answer is parsed.
            core.startLiveAfterGetCodeConfig();
            assertNotNull(request(server, "/mobileLive/privacyConfig"));
            PluginHost.idleUntil(() -> !core.getPricyUrl().isEmpty());
            assertEquals("http://privacy Agree", core.getPricyUrl() + " " + core.getPricyBtnName());
        } finally {
            System.clearProperty("livebasebiz.http.base");
            server.shutdown();
        }
    }

    @Test
    public void virtualAudienceHeartsAndAttention() {
        // Anchor uid 2002 is what broadcasts are compared against; entries for another anchor are
        // dropped.
        core.setMobileLiveAnchorUid(2002);
        core.requestVirtualUserList(2002);
        MobileLiveProtocol.QueryVirtualUserReq query = link.lastSent(MobileLiveProtocol.QueryVirtualUserReq.class);
        assertEquals("2002 count", query.anchorUid.longValue() + " " + query.extendInfo.get("count"));
        // The reply's Uint32 uids become the Long list returned by getVirtualUserList, in order.
        MobileLiveProtocol.QueryVirtualUserRsp users = new MobileLiveProtocol.QueryVirtualUserRsp();
        users.anchorUid = new Uint32(2002);
        users.userList.addAll(Arrays.asList(new Uint32(1), new Uint32(2), new Uint32(3)));
        link.reply(users);
        assertEquals(Arrays.asList(1L, 2L, 3L), core.getVirtualUserList());

        List<IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs> updates = events(IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs.class);
        MobileLiveProtocol.VirtualUserEnterBroadNew enter = new MobileLiveProtocol.VirtualUserEnterBroadNew();
        // An enter broadcast for anchor 9999 must produce no event, since the current anchor is
        // 2002.
        enter.anchorid = new Uint32(9999);
        enter.incCount = new Uint32(2);
        link.reply(enter);
        assertTrue("another anchor's audience is ignored", updates.isEmpty());
        // The same object is redelivered for anchor 2002 with increment 2, total 5 and two uids;
        // the event carries all three and the core's count becomes the total, 5.
        enter.anchorid = new Uint32(2002);
        enter.totalCount = new Uint32(5);
        enter.userlist.addAll(Arrays.asList(new Uint32(4), new Uint32(5)));
        link.reply(enter);
        assertEquals(Arrays.asList(4L, 5L), updates.get(0).virtualUserList);
        assertEquals("2/5/5", updates.get(0).increaseCount + "/" + updates.get(0).totalCount + "/" + core.getVirtualUserCount());

        List<IMobileLiveLinkClient_onSendHeartResult_EventArgs> hearts = events(IMobileLiveLinkClient_onSendHeartResult_EventArgs.class);
        // Sending 3 hearts to anchor 2002 sends count 3; the reply's fields are passed into the
        // result event with result 0.
        core.requestSendHeart(2002, 3);
        assertEquals(3, link.lastSent(MobileLiveProtocol.FansSendBallotReq.class).count.longValue());
        MobileLiveProtocol.FansSendBallotRsp heart = new MobileLiveProtocol.FansSendBallotRsp();
        heart.anchorUid = new Uint32(2002);
        heart.fansUid = new Uint32(1001);
        heart.count = new Uint32(3);
        link.reply(heart);
        assertEquals("0/2002/1001/3", hearts.get(0).result + "/" + hearts.get(0).anchorUid + "/" + hearts.get(0).fansUid + "/" + hearts.get(0).count);

        List<IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs> attention = events(IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs.class);
        // Attention broadcasts are forwarded as an event with the anchor uid and count.
        MobileLiveProtocol.LivingAnchorAttentionBroad broad = new MobileLiveProtocol.LivingAnchorAttentionBroad();
        broad.anchorUid = new Uint32(2002);
        broad.attentionCount = new Uint32(77);
        link.reply(broad);
        assertEquals("2002/77", attention.get(0).anchorUid + "/" + attention.get(0).attentionCount);
        core.resetVirtualAudienceIntervel();
    }

    @Test
    public void replayListAndReplayUrl() {
        List<IMobileLiveClient_onQueryUserReplayList_EventArgs> lists = events(IMobileLiveClient_onQueryUserReplayList_EventArgs.class);
        // The query sends anchor 2002, offset 1 and size 10; the core adds order "hot" to
        // extendInfo.
        core.queryUserReplayList(2002, 1, 10, 0);
        MobileLiveProtocol.QueryUserReplayReq query = link.lastSent(MobileLiveProtocol.QueryUserReplayReq.class);
        assertEquals("2002/1/10/hot", query.anchorId.longValue() + "/" + query.offset.longValue() + "/" + query.size.longValue()
                + "/" + query.extendInfo.get("order"));
        MobileLiveProtocol.QueryUserReplayRes replays = new MobileLiveProtocol.QueryUserReplayRes();
        // Record fields are renamed on the way into AnchorReplayPageInfo: viewer -> guestCount,
        // position -> location.
        replays.recordlist.add(map("uid", "2002", "title", "t1", "viewer", "12", "position", "Shenzhen"));
        // has_more "1" makes isLastPage false, and the list event is marked as a load-more page.
        replays.extendInfo.put("has_more", "1");
        link.reply(replays);
        IMobileLiveClient_onQueryUserReplayList_EventArgs list = lists.get(0);
        assertFalse(list.isLastPage);
        assertTrue(list.isLoadMore);
        AnchorReplayInfo.AnchorReplayPageInfo item = list.info.replayList.get(0);
        assertEquals("2002/t1/12/Shenzhen", item.anchorUid + "/" + item.title + "/" + item.guestCount + "/" + item.location);

        List<IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs> urls = events(IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs.class);
        // The program id goes into the request, and the timestamp goes into extendInfo as a
        // string.
        core.getReplayInfos("p-9", "123");
        MobileLiveProtocol.QueryVideoUrlReq urlReq = link.lastSent(MobileLiveProtocol.QueryVideoUrlReq.class);
        assertEquals("p-9 123", urlReq.programID + " " + urlReq.extendInfo.get("timestamp"));
        MobileLiveProtocol.QueryVideoUrlRsp url = new MobileLiveProtocol.QueryVideoUrlRsp();
        url.videoUrl = "http://v";
        // isLiving and timestamp are read from the reply's extendInfo, giving result 0, url, 1 and
        // 456.
        url.extendInfo.putAll(map("isLiving", "1", "timestamp", "456"));
        link.reply(url);
        assertEquals("0/http://v/1/456", urls.get(0).result + "/" + urls.get(0).videoUrl + "/" + urls.get(0).isLiving + "/" + urls.get(0).timestamp);
        // An error reply to the same request posts a second event with result -1 instead of
        // throwing.
        link.replyError(urlReq, new EntError("timeout"));
        assertEquals(-1, urls.get(1).result);
    }

    @Test
    public void punishmentsWarningsAndLinkWatchdog() {
        // Covers the server pushes for warnings and masks, the punishment and live-over-hint
        // queries, and the watchdog on a broken publishing link.
        List<IMobileLiveClient_onCPublish_EventArgs> warnings = events(IMobileLiveClient_onCPublish_EventArgs.class);
        MobileLiveProtocol.PVideoWarnMessageInfo warn = new MobileLiveProtocol.PVideoWarnMessageInfo();
        // A warning with empty extendInfo still posts an event: isShow false and content taken
        // from the core's own default text, which starts with the string asserted below.
        link.reply(warn);
        // The second delivery of the same object has a message with <br> turned into a newline,
        // the warning flag "1" giving isShow true, and the entry under Uint32 key 190 giving
        // punishId.
        warn.extendInfo.put(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY, "line1<br>line2");
        warn.extendInfo.put(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY_IS_WARNING, "1");
        warn.extendInfo.put(new Uint32(190), "pun-1");
        link.reply(warn);
        assertFalse(warnings.get(0).isShow);
        assertTrue(warnings.get(0).content.startsWith("您本月内已累计C类违规1次"));
        assertEquals("line1\nline2/true/pun-1", warnings.get(1).content + "/" + warnings.get(1).isShow + "/" + warnings.get(1).punishId);

        List<IMobileLiveClient_onDPunish_EventArgs> masks = events(IMobileLiveClient_onDPunish_EventArgs.class);
        MobileLiveProtocol.PVideoMaskMessageInfo mask = new MobileLiveProtocol.PVideoMaskMessageInfo();
        // The mask message and its duration are copied into onDPunish as content and duration.
        mask.extendInfo.put(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_MSG_KEY, "masked");
        mask.extendInfo.put(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_DURATION_KEY, "30");
        link.reply(mask);
        assertEquals("masked/30", masks.get(0).punishContent + "/" + masks.get(0).punishDuration);

        List<IMobileLiveClient_onPunishCenter_EventArgs> punish = events(IMobileLiveClient_onPunishCenter_EventArgs.class);
        // The punish query sends AnchorPunishReq; the reply's uid, remaining time and content
        // reach the event unchanged.
        core.requestAnchorPunishInfo();
        assertTrue(last(link.getSent()).protocol instanceof MobileLiveProtocol.AnchorPunishReq);
        MobileLiveProtocol.AnchorPunishRsp punishRsp = new MobileLiveProtocol.AnchorPunishRsp();
        punishRsp.uid = new Uint32(1001);
        punishRsp.remainTime = new Uint32(60);
        punishRsp.content = "closed";
        link.reply(punishRsp);
        assertEquals("1001/60/closed", punish.get(0).uid + "/" + punish.get(0).remainTime + "/" + punish.get(0).content);

        List<IMobileLiveClient_onGetLiveOVerHint_EventArgs> hints = events(IMobileLiveClient_onGetLiveOVerHint_EventArgs.class);
        core.queryLiveOverHint();
        assertTrue(last(link.getSent()).protocol instanceof MobileLiveExtProtocol.PQueryLiveOverHintReq);
        MobileLiveExtProtocol.PQueryLiveOverHintRsp hint = new MobileLiveExtProtocol.PQueryLiveOverHintRsp();
        hint.hintText = "well done";
        link.reply(hint);
        assertEquals("well done", hints.get(0).hintText);

        List<IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs> broken = events(IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs.class);
        // The watchdog needs the current anchor to be the logged-in uid 1001 and video to be
        // Publishing; the finally block puts the state back to Idle.
        core.setMobileLiveAnchorUid(1001);
        StreamPublisherManager.getInstance().setVideoState(tv.athena.live.streamanagerchor.Publisher.VideoState.Publishing);
        try {
            // Status 0 followed by status 1 before the delay expires cancels the pending
            // broken-link timer, so idling 71 seconds posts nothing.
            StreamPublisherManager.getInstance().getPublisherEventHandlers().forEach(h -> h.onConnectionStatus(0));
            StreamPublisherManager.getInstance().getPublisherEventHandlers().forEach(h -> h.onConnectionStatus(1));
            shadowOf(Looper.getMainLooper()).idleFor(71, TimeUnit.SECONDS);
            assertTrue("a reconnected link cancels the watchdog", broken.isEmpty());
            // Status 0 with no reconnect lets the timer fire within 71 seconds, posting exactly
            // one broken-link event.
            StreamPublisherManager.getInstance().getPublisherEventHandlers().forEach(h -> h.onConnectionStatus(0));
            shadowOf(Looper.getMainLooper()).idleFor(71, TimeUnit.SECONDS);
            assertEquals(1, broken.size());
        } finally {
            StreamPublisherManager.getInstance().setVideoState(tv.athena.live.streamanagerchor.Publisher.VideoState.Idle);
        }
    }
}
