/*
 * Runs the cross-channel lianmai core through whole invite flows under Robolectric, keeping every
 * object posted on RxBus in a list and checking the latest event of a given type with
 * PluginHost.last. The server side is faked by three recorders: sdk keeps outgoing link-mic
 * requests and its answer() delivers a reply, link keeps protocol sends and its reply() feeds
 * responses back, and StreamPublisherManager keeps stream calls as argument arrays. setUp makes
 * the logged-in uid 10 the anchor of channel 500 with the feature flag on and empties the
 * recorders. tearDown cancels the core and restores switches, biz type and login, because these
 * singletons outlive each test.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onTransChannelLianMaiExit_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_closePluginByPluginId_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_notifyStartByPluginId_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_toTransChannelLianMaiMode_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_toUnTransChannelLianMaiMode_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.example.configcenter.Publess;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.EntCore;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.config.MobileLiveConfigData;
import com.yy.mobile.livebizwrapper.transchannellianmai.TransChannelLianMaiType;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectResultUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestInviteInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestReplyInterconnectEvent;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.param.ForwardStreamParam;

@RunWith(RobolectricTestRunner.class)
public class TransChannelLianMaiTest {
    /**
     * Every object posted on the bus while the subscription is live, in posting order; assertions
     * read back the most recent one of a type.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Disposed in tearDown so the bus stops appending to this instance's list once its test is
     * over.
     */
    private Disposable sub;
    private ITransChannelLianMaiCoreImpl core;
    private MobileLiveInfo live;
    /**
     * Protocol recorder: lastSent returns the last request of a class, and reply feeds a raw or
     * typed response to the core.
     */
    private final EntCore link = CoreFactory.getEntCore();
    /**
     * Link-mic request recorder shared by every test, which is why setUp clears its request list.
     */
    private final LinkMicRequestManager sdk = LinkMicRequestManager.getInstance();

    @Before
    public void setUp() {
        // The plugin host is started before any core is fetched from CoreFactory.
        PluginHost.start();
        core = (ITransChannelLianMaiCoreImpl) CoreFactory.getCore(ITransChannelLianMaiCore.class);
        sub = RxBus.getDefault().register(Object.class).subscribe(events::add);
        // The logged-in uid matches live.anchorUid below, so the core acts as the anchor, and
        // authCid 500 is the own channel that requests carry as "500".
        LoginUtil.setUid(10);
        LoginUtil.setLogined(true);
        live = CoreFactory.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo();
        live.anchorUid = 10;
        live.authCid = 500;
        Publess.of(MobileLiveConfigData.class).getData().transChannelLianmaiState = true;
        // The recorders are singletons, so calls left by an earlier test would otherwise show up
        // as the last request or last stream call.
        sdk.getRequests().clear();
        StreamPublisherManager.getInstance().getCalls().clear();
        link.clear();
    }

    @After
    public void tearDown() {
        // Cancelling ends any lianmai a test left open. The two switch values put back here are
        // the ones the protocol test changes to all=false and friend=true.
        core.cancel();
        core.setInviteSwitchAll(true);
        core.setInviteSwitchFriend(false);
        sub.dispose();
        live.anchorUid = 0;
        live.authCid = 0;
        Publess.of(MobileLiveConfigData.class).getData().transChannelLianmaiState = false;
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        LoginUtil.setUid(0);
        LoginUtil.setLogined(false);
    }

    /**
     * Returns element arg of the most recent recorded stream call: index 0 holds the call name
     * such as "stopAllForwardChannels", and index 1 the first parameter such as a
     * ForwardStreamParam. It throws if no call was recorded.
     */
    private Object lastStreamCall(int arg) {
        List<Object[]> calls = StreamPublisherManager.getInstance().getCalls();
        return calls.get(calls.size() - 1)[arg];
    }

    /**
     * Marks a link-mic event as answered (state 2) with a BaseResp of the given code and returns
     * the same event so it can go straight into sdk.answer; the tests pass 0 for success and 14002
     * for the failure path.
     */
    private static <T extends com.yy.mobile.startlive.event.BaseStartLiveEvent> T answered(T event, int code) {
        event.state = 2;
        event.baseResp = new Lpfm2ClientBase.BaseResp();
        event.baseResp.code = code;
        return event;
    }

    /**
     * Builds the pushed invite an anchor in channel 700/701 would send. The inviter channel ids
     * arrive as strings, and the extend JSON supplies the "bob" name the core stores as its
     * connecting info.
     */
    private static LinkMicInviteLiveInterconnectUnicastEvent invitedBy(long uid) {
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast invite = new Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast();
        invite.interconnectBzType = 2;
        invite.inviterUserInfo = new Lpfm2ClientBase.UserInfo();
        invite.inviterUserInfo.uid = uid;
        invite.inviterSid = "700";
        invite.inviterSsid = "701";
        invite.extend = "{\"ui_invite_name\":\"bob\"}";
        return new LinkMicInviteLiveInterconnectUnicastEvent(invite);
    }

    /**
     * Outgoing flow: the invite to uid 60 in 600/601 enters the mode and starts the plugin. A
     * code-0 answer reports success, the target's accept unicast starts forwarding the stream to
     * 600/601 under YI_QI_BO, and a later update from the target tears everything down again.
     */
    @Test
    public void inviteAcceptedByTargetEstablishesStreamUntilTargetCloses() throws Exception {
        core.startTransChannelLianMai(60, 600, 601, TransChannelLianMaiType.YI_QI_BO);
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq invite = sdk.getLastRequest(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq.class);
        assertEquals(2, invite.interconnectBzType);
        assertEquals("500", invite.inviterSid);
        assertEquals(60, invite.inviteeUid);
        assertEquals("601", invite.inviteeSsid);
        assertEquals("1", new JSONObject(invite.extend).getString("nLogicTag"));
        assertTrue(core.isInTransChannelMode());
        assertEquals(108, PluginHost.last(events, IPluginCenterClient_notifyStartByPluginId_EventArgs.class).getPluginid());

        // The accept unicast below carries this same connect id "c1".
        sdk.setConnectId("c1");
        sdk.answer(answered(new LinkMicRequestInviteInterconnectEvent(), 0));
        assertEquals(0, PluginHost.last(events, ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs.class).getErrorCode());

        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast accept = new Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast();
        accept.interconnectBzType = 2;
        accept.isAccept = true;
        accept.connectId = "c1";
        accept.inviteeUserInfo = new Lpfm2ClientBase.UserInfo();
        accept.inviteeUserInfo.uid = 60;
        accept.inviteeSid = "600";
        accept.inviteeSsid = "601";
        RxBus.getDefault().post(new LinkMicInviteLiveInterconnectResultUnicastEvent(accept));
        assertNotNull(PluginHost.last(events, ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs.class));
        assertNotNull(PluginHost.last(events, ILianMaiClient_toTransChannelLianMaiMode_EventArgs.class));
        assertEquals(LiveBizType.YI_QI_BO, LiveBizTypeHolder.getInstance().getLiveBizType());
        // The first ChannelNum of the forward parameter is the invitee's channel, taken from the
        // accept unicast's sid/ssid.
        ChannelNum target = ((ForwardStreamParam) lastStreamCall(1)).getChannelNum().get(0);
        assertEquals("600", target.getSid());
        assertEquals("601", target.getSsid());
        assertTrue(core.isTransChannelEstablishStream());

        // An update sent by the invitee (operateUid 60) for channel 600/601 with connectStatus 2
        // is what makes the core stop forwarding, close the plugin and drop back to NORMAL_LIVE.
        Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast update = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast();
        update.interconnectBzType = 2;
        update.operateUid = 60;
        update.updateInfos = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[]{new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo()};
        update.updateInfos[0].sid = "600";
        update.updateInfos[0].ssid = "601";
        update.updateInfos[0].connectStatus = 2;
        RxBus.getDefault().post(new LinkMicLiveInterconnectUpdateUnicastEvent(update));
        assertNotNull(PluginHost.last(events, ILianMaiClient_toUnTransChannelLianMaiMode_EventArgs.class));
        assertEquals(108, PluginHost.last(events, IPluginCenterClient_closePluginByPluginId_EventArgs.class).getPluginid());
        assertEquals("stopAllForwardChannels", lastStreamCall(0));
        assertEquals(LiveBizType.NORMAL_LIVE, LiveBizTypeHolder.getInstance().getLiveBizType());
        assertFalse(core.isInTransChannelMode());
        assertFalse(core.isTransChannelEstablishStream());
    }

    @Test
    public void pushedInviteIsAcceptedAndStreamsToTheInviter() {
        RxBus.getDefault().post(invitedBy(70));
        ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs push = PluginHost.last(events, ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs.class);
        assertEquals(70, push.getTargetUid());
        assertEquals(701, push.getTargetSubCid());
        assertEquals("bob", core.getConnectingInfo().name);

        core.acceptTransChannelLianMai(70, 700, 701);
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq reply = sdk.getLastRequest(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq.class);
        assertTrue(reply.isAccept);
        assertEquals(2, reply.interconnectBzType);
        assertEquals(70, reply.inviterUid);
        assertEquals("500", reply.inviteeSid);
        sdk.answer(answered(new LinkMicRequestReplyInterconnectEvent(), 0));
        assertEquals(LiveBizType.YI_QI_BO, LiveBizTypeHolder.getInstance().getLiveBizType());
        assertEquals("700", ((ForwardStreamParam) lastStreamCall(1)).getChannelNum().get(0).getSid());
        assertNotNull(PluginHost.last(events, ILianMaiClient_toTransChannelLianMaiMode_EventArgs.class));

        // idleFor moves the main looper's clock forward 100 seconds and runs every delayed task
        // that falls due, here the one that posts the exit event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertNotNull(PluginHost.last(events, IMobileLiveClient_onTransChannelLianMaiExit_EventArgs.class));
        // With the request log emptied, a second 100-second idle must send nothing, so whatever
        // ran on the first idle does not repeat.
        sdk.getRequests().clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(sdk.getRequests().isEmpty());
    }

    @Test
    public void anchorBusyWithAnotherLianMaiRefusesAPushedInvite() throws Exception {
        // Another lianmai is already running, so the push never reaches the UI and the core sends
        // a refusal at once, with a reject_reason key in the extend JSON.
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.LINK_MIC_SECOND);
        RxBus.getDefault().post(invitedBy(70));
        assertNull(PluginHost.last(events, ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs.class));
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq refuse = sdk.getLastRequest(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq.class);
        assertFalse(refuse.isAccept);
        assertEquals(70, refuse.inviterUid);
        assertEquals("", new JSONObject(refuse.extend).getString("reject_reason"));
    }

    @Test
    public void protocolRepliesUpdateSwitchesAndListsAndAFailedInviteEndsTheMode() {
        core.queryTransChannelLianMaiInviteSwitch();
        assertNotNull(link.lastSent(ITransChannelLianMaiProtocol.TransChannelLianMaiGetInviteSwitchReq.class));
        byte[] switches = new Pack().push(new Uint32(0)).push(new Uint32(2))
                .push(new Uint8(1)).push(new Uint32(0)).push(new Uint8(2)).push(new Uint32(1)).toBytes();
        link.reply(9530, 4, switches);
        assertNotNull(PluginHost.last(events, ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs.class));
        assertFalse(core.isInviteSwitchAll());
        assertTrue(core.isInviteSwitchFriend());

        // The switch map is passed with int keys, and the sent request carries the same values
        // under Uint8 keys.
        Map<Integer, Integer> set = new HashMap<>();
        set.put(1, 1);
        set.put(2, 0);
        core.setTransChannelLianMaiInviteSwitch(set);
        ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSetSwitchReq setReq = link.lastSent(ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSetSwitchReq.class);
        assertEquals(1, setReq.switchTypeMap.get(new Uint8(1)).intValue());
        assertEquals(0, setReq.switchTypeMap.get(new Uint8(2)).intValue());

        // Asks for page 1 of list type 2; the page size of 20 is filled in by the core, not the
        // caller.
        core.reqTransChannelLianMaiInviteList(2, 1);
        ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListReq listReq = link.lastSent(ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListReq.class);
        assertEquals(2, listReq.type.intValue());
        assertEquals(1, listReq.pageIndex.intValue());
        assertEquals(20, listReq.pageSize.intValue());
        // A reply echoing the type and page with one anchor entry reaches listeners as a
        // one-element list.
        ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListRsp listRsp = new ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListRsp();
        listRsp.type = new Uint8(2);
        listRsp.pageIndex = new Uint32(1);
        listRsp.list.add(new ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo());
        link.reply(listRsp);
        assertEquals(1, PluginHost.last(events, ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs.class).getList().size());

        // A nonzero code 14002 in the invite answer is passed on in the resp event, shows a toast,
        // leaves the mode and closes the plugin again.
        core.startTransChannelLianMai(60, 600, 601, TransChannelLianMaiType.YI_QI_BO);
        sdk.answer(answered(new LinkMicRequestInviteInterconnectEvent(), 14002));
        assertEquals(14002, PluginHost.last(events, ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs.class).getErrorCode());
        assertEquals("对方正在进行连麦", ShadowToast.getTextOfLatestToast());
        assertFalse(core.isInTransChannelMode());
        assertEquals(108, PluginHost.last(events, IPluginCenterClient_closePluginByPluginId_EventArgs.class).getPluginid());
    }
}
