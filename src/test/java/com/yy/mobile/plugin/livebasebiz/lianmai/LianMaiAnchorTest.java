/*
 * Drives the anchor side of link-mic in LianMaiCoreImpl as uid 10, who has role value 255 in top
 * channel 100 and is on the mic queue with uid 20. Requests sent through the ent core are read
 * back with lastSent and answered with reply or replyError. Interconnect requests go through
 * LinkMicRequestManager and are answered with answer or by posting unicast events. Every RxBus
 * event is recorded, and PluginHost.last picks the newest of a type. The main test runs auth
 * check, invite, accept (state 2, first link-mic biz type) and close (state 0), and tearDown
 * restores the shared singletons.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCheckLianMaiAuth_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiApplyList_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiMicTuorenResult_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onServerRespond_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onSetLianMaiApplySwitchFailure_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiRoleHolder;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.ent.EntCore;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelMicStateClient_channelMicStateDragAddMic_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectResultUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import tv.athena.live.api.stream.param.PublishStreamParam;

@RunWith(RobolectricTestRunner.class)
public class LianMaiAnchorTest {
    /**
     * Every object posted on RxBus while the setUp subscription is active, in the order received.
     */
    private final List<Object> events = new ArrayList<>();
    private Disposable sub;
    private LianMaiCoreImpl core;
    /**
     * Shared ent core. It is cleared in setUp so lastSent and reply only see this test's traffic.
     */
    private final EntCore link = CoreFactory.getEntCore();
    /**
     * Channel 100/200 used by setUp and passed to the leave event in tearDown.
     */
    private final ChannelInfo channel = new ChannelInfo();

    @Before
    public void setUp() {
        PluginHost.start();
        core = (LianMaiCoreImpl) CoreFactory.getCore(ILianMaiCore.class);
        sub = RxBus.getDefault().register(Object.class).subscribe(events::add);
        LoginUtil.setUid(10);
        LoginUtil.setLogined(true);
        channel.topSid = 100;
        channel.subSid = 200;
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
        ChannelLoginUserPowerInfo power = new ChannelLoginUserPowerInfo();
        // Gives the logged-in user role value 255 in top channel 100 through the login power API.
        power.channelRolerMap.put(100L, 255);
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(power);
        // Anchor 10 and invitee 20 start on the mic queue. The accept test later adds applicant 30
        // to simulate a successful drag.
        ChannelApi.Factory.get().getCurrentMicQueue().add(10L);
        ChannelApi.Factory.get().getCurrentMicQueue().add(20L);
        // The channel and link-mic request lists are shared, so they are cleared here and contains
        // checks only see this test's requests.
        ChannelApi.Factory.get().requests.clear();
        LinkMicRequestManager.getInstance().getRequests().clear();
        link.clear();
    }

    @After
    public void tearDown() {
        // Leaving the channel while still subscribed lets the core reset first. The role, mic
        // queue, channel, power, biz type and login singletons are then put back to neutral
        // values.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(channel));
        sub.dispose();
        LianMaiRoleHolder.getInstance().setCurrentLianMaiRole(null);
        ChannelApi.Factory.get().getCurrentMicQueue().clear();
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(new ChannelLoginUserPowerInfo());
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        LoginUtil.setUid(0);
        LoginUtil.setLogined(false);
    }

    /**
     * Builds an auth response for uid in channels 100/200, matching setUp, so hasLianMaiAuth(uid,
     * 100, 200) holds after the reply.
     */
    private static LianMaiProtocol.PCheckLianMaiRes authRes(long uid) {
        LianMaiProtocol.PCheckLianMaiRes res = new LianMaiProtocol.PCheckLianMaiRes();
        res.uid = new Uint32(uid);
        res.tcid = new Uint32(100);
        res.scid = new Uint32(200);
        return res;
    }

    @Test
    public void anchorChecksAuthInvitesAudienceWhoAcceptsThenCloses() {
        // The check request carries invitee uid 20 and the current sub channel 200.
        core.requestLianMaiByAnchor(20);
        LianMaiProtocol.PCheckLianMaiReq check = link.lastSent(LianMaiProtocol.PCheckLianMaiReq.class);
        assertEquals(20, check.uid.longValue());
        assertEquals(200, check.scid.longValue());
        link.reply(authRes(20));
        assertEquals(20, PluginHost.last(events, ILianMaiClient_onCheckLianMaiAuth_EventArgs.class).uid);
        assertTrue(core.hasLianMaiAuth(20, 100, 200));

        // Inviting with arguments (10, 10, 20, 100, 200) sends an interconnect invite. It has biz
        // type 1, invitee 20 and the channel ids as strings "100" and "200", and the core state
        // moves to 1.
        core.requestLianMai(10, 10, 20, 100, 200);
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq invite = LinkMicRequestManager.getInstance()
                .getLastRequest(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq.class);
        assertEquals(1, invite.interconnectBzType);
        assertEquals(20, invite.inviteeUid);
        assertEquals("100", invite.inviterSid);
        assertEquals("200", invite.inviteeSsid);
        assertEquals(1, core.getCurrentLianMaiState());

        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast result = new Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast();
        result.interconnectBzType = 1;
        result.isAccept = true;
        result.inviteeUserInfo = new Lpfm2ClientBase.UserInfo();
        result.inviteeUserInfo.uid = 20;
        // The acceptance for invitee 20 with the same biz type 1 posts a respond event of type 0
        // and sets state 2. It also switches the biz type to LINK_MIC_FIRST and uses that type in
        // the newest publish call.
        RxBus.getDefault().post(new LinkMicInviteLiveInterconnectResultUnicastEvent(result));
        ILianMaiClient_onInviteeRespondLianMai_EventArgs respond = PluginHost.last(events, ILianMaiClient_onInviteeRespondLianMai_EventArgs.class);
        assertEquals(0, respond.getType());
        assertEquals(20, respond.getInvitee());
        assertEquals(2, core.getCurrentLianMaiState());
        assertEquals(LiveBizType.LINK_MIC_FIRST, LiveBizTypeHolder.getInstance().getLiveBizType());
        List<Object[]> calls = StreamPublisherManager.getInstance().getCalls();
        assertEquals(LiveBizType.LINK_MIC_FIRST.getType(), ((PublishStreamParam) calls.get(calls.size() - 1)[1]).getType());
        // Acceptance also records a chorus-mic invite with channel 100, invitee 20 and anchor 10,
        // in that order.
        assertTrue(ChannelApi.Factory.get().requests.contains("micInviteModChorusMic 100 20 10"));

        // Closing sends a close request with biz type 1 and closeUid 10, the anchor. Answering it
        // with state 2 posts a server respond of type 1, returns the state to 0 and records the
        // matching chorus-mic cancel.
        core.closeLianMai(0);
        Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq close = LinkMicRequestManager.getInstance()
                .getLastRequest(Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq.class);
        assertEquals(1, close.interconnectBzType);
        assertEquals(10, close.closeUid);
        LinkMicRequestCloseInterconnectEvent closed = new LinkMicRequestCloseInterconnectEvent();
        closed.state = 2;
        closed.baseResp = new Lpfm2ClientBase.BaseResp();
        LinkMicRequestManager.getInstance().answer(closed);
        assertEquals(1, PluginHost.last(events, ILianMaiClient_onServerRespond_EventArgs.class).getType());
        assertEquals(0, core.getCurrentLianMaiState());
        assertTrue(ChannelApi.Factory.get().requests.contains("cancelInviteModChorusMic 100 20 10"));
    }

    @Test
    public void applyListAndApplySwitchRepliesPostTheirEvents() {
        // The apply-list query is sent with the logged-in uid 10.
        core.queryLianMaiApplyList();
        assertEquals(10, link.lastSent(LianMaiProtocol.PGetApplyListReq.class).uid.longValue());
        LianMaiProtocol.PGetApplyListRsp list = new LianMaiProtocol.PGetApplyListRsp();
        list.uid = new Uint32(10);
        list.cid = new Uint32(100);
        list.sid = new Uint32(200);
        Map<String, String> apply = new HashMap<>();
        apply.put("uid", "30");
        apply.put("nick", "amy");
        apply.put("logo", "l.png");
        list.applyList.add(apply);
        // Each map in the reply's applyList is parsed: "uid" becomes a number (30), "nick" stays
        // as is and "logo" becomes logoUrl.
        link.reply(list);
        ILianMaiClient_onLianMaiApplyList_EventArgs listEvent = PluginHost.last(events, ILianMaiClient_onLianMaiApplyList_EventArgs.class);
        assertEquals(30, listEvent.applyList.get(0).uid);
        assertEquals("amy", listEvent.applyList.get(0).nick);
        assertEquals("l.png", listEvent.applyList.get(0).logoUrl);

        // Opening the switch sends switcher 1 with extendInfo "isManual" set to "0".
        core.changeLianMaiSwitch(true);
        LianMaiProtocol.PSetMySwitchReq set = link.lastSent(LianMaiProtocol.PSetMySwitchReq.class);
        assertEquals(1, set.switcher.intValue());
        assertEquals("0", set.extendInfo.get("isManual"));
        LianMaiProtocol.PSetMySwitchRsp ok = new LianMaiProtocol.PSetMySwitchRsp();
        ok.uid = new Uint32(10);
        ok.switcher = new Uint32(1);
        // A success reply with switcher 1 posts the switch-changed event as open, and the core
        // reports the switch open.
        link.reply(ok);
        assertTrue(PluginHost.last(events, ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs.class).isOpen);
        assertTrue(core.isLianMaiApplySwitchOpen());

        // An error on the same set request posts the failure event instead.
        link.replyError(set, new com.garvato.core.ent.EntError("timeout"));
        assertNotNull(PluginHost.last(events, ILianMaiClient_onSetLianMaiApplySwitchFailure_EventArgs.class));
    }

    @Test
    public void acceptingAnApplicantOffMicDragsHimOnThenInvites() {
        // Applicant 30 is not on the mic queue, so accepting first sends a drag request for uid 30
        // and posts no drag result yet.
        core.acceptLianMaiApply(30);
        assertTrue(ChannelApi.Factory.get().requests.contains("sessMicTuorenReq 30"));
        assertFalse(events.stream().anyMatch(e -> e instanceof ILianMaiClient_onLianMaiMicTuorenResult_EventArgs));

        ChannelApi.Factory.get().getCurrentMicQueue().add(30L);
        // When 30 is on the queue and the drag-add-mic event for operator 10 and target 30
        // arrives, the core posts a successful drag result. It then sends the interconnect invite
        // to 30 and moves the state to 1.
        RxBus.getDefault().post(new IChannelMicStateClient_channelMicStateDragAddMic_EventArgs(channel, 10, 30));
        assertTrue(PluginHost.last(events, ILianMaiClient_onLianMaiMicTuorenResult_EventArgs.class).isSuccess);
        assertEquals(30, LinkMicRequestManager.getInstance()
                .getLastRequest(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq.class).inviteeUid);
        assertEquals(1, core.getCurrentLianMaiState());
    }
}
