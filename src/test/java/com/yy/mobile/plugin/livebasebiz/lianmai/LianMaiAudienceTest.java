/*
 * Drives the audience side of link-mic as uid 40 in channel 100/200, where the channel owner and
 * top mic are the anchor, uid 10. Joining the channel leads, after looper time, to an auth query
 * whose reply decides whether the link-mic switch is shown and supplies the secret code used when
 * applying. The first test applies, gets invited after an allow-mic reply, accepts, and is then
 * ended by an anchor update. The second test shows a refused apply, an invite that gets refused
 * without an event, and a failed accept leaving the user unlinked. Requests and events are read
 * back as in the anchor test.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.events.IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCancelLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiAppRsp_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onServerRespond_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiRoleHolder;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.EntCore;
import com.garvato.core.jsonp.EntJSONPProtocol;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestReplyInterconnectEvent;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class LianMaiAudienceTest {
    /**
     * Every object posted on RxBus while the setUp subscription is active, in the order received.
     */
    private final List<Object> events = new ArrayList<>();
    private Disposable sub;
    private LianMaiCoreImpl core;
    /**
     * Shared ent core, cleared in setUp so lastSent only sees this test's requests.
     */
    private final EntCore link = CoreFactory.getEntCore();
    private final ChannelInfo channel = new ChannelInfo();

    @Before
    public void setUp() {
        PluginHost.start();
        core = (LianMaiCoreImpl) CoreFactory.getCore(ILianMaiCore.class);
        sub = RxBus.getDefault().register(Object.class).subscribe(events::add);
        LoginUtil.setUid(40);
        LoginUtil.setLogined(true);
        channel.topSid = 100;
        channel.subSid = 200;
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
        // The owner and top mic are uid 10, the anchor whose invites these tests send.
        ChannelApi.Factory.get().setChannelOwUid(10);
        ChannelApi.Factory.get().setCurrentTopMicId(10);
        LinkMicRequestManager.getInstance().getRequests().clear();
        link.clear();
    }

    @After
    public void tearDown() {
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(channel));
        sub.dispose();
        LianMaiRoleHolder.getInstance().setCurrentLianMaiRole(null);
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
        ChannelApi.Factory.get().setChannelOwUid(0);
        ChannelApi.Factory.get().setCurrentTopMicId(0);
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        LoginUtil.setUid(0);
        LoginUtil.setLogined(false);
    }

    /**
     * Builds an apply response for uid 40 in 100/200. Result 0 is treated as success and 1 as
     * refused, as the two tests show.
     */
    private static LianMaiProtocol.PApplyLianMaiRsp applyRsp(int result) {
        LianMaiProtocol.PApplyLianMaiRsp rsp = new LianMaiProtocol.PApplyLianMaiRsp();
        rsp.result = new Uint32(result);
        rsp.uid = new Uint32(40);
        rsp.tcid = new Uint32(100);
        rsp.scid = new Uint32(200);
        return rsp;
    }

    /**
     * Builds an invite unicast with biz type 1 from inviter uid 10.
     */
    private static LinkMicInviteLiveInterconnectUnicastEvent anchorInvite() {
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast invite = new Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast();
        invite.interconnectBzType = 1;
        invite.inviterUserInfo = new Lpfm2ClientBase.UserInfo();
        invite.inviterUserInfo.uid = 10;
        return new LinkMicInviteLiveInterconnectUnicastEvent(invite);
    }

    /**
     * Builds an answer to the invite reply with state 2 and the given code. On success, the token
     * "tok" is passed through to the server respond event.
     */
    private static LinkMicRequestReplyInterconnectEvent replyAnswer(int code) {
        LinkMicRequestReplyInterconnectEvent answer = new LinkMicRequestReplyInterconnectEvent();
        answer.state = 2;
        answer.baseResp = new Lpfm2ClientBase.BaseResp();
        answer.baseResp.code = code;
        answer.liveAuthToken = "tok";
        return answer;
    }

    @Test
    public void audienceGetsAuthAppliesAcceptsTheInviteAndIsClosedByTheAnchor() {
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(channel, false));
        // The auth query is read only after 600 ms of looper time pass following the join.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The query targets sub channel 200 and sends "checkViewerAuth" and "status" both as "1".
        LianMaiProtocol.PQueryLianmaiAuthExReq query = link.lastSent(LianMaiProtocol.PQueryLianmaiAuthExReq.class);
        assertEquals(200, query.scid.longValue());
        assertEquals("1", query.extendInfo.get("checkViewerAuth"));
        assertEquals("1", query.extendInfo.get("status"));
        LianMaiProtocol.PQueryLianmaiAuthExResp auth = new LianMaiProtocol.PQueryLianmaiAuthExResp();
        auth.anchorUid = new Uint32(10);
        auth.tcid = new Uint32(100);
        auth.scid = new Uint32(200);
        auth.extendInfo.put("checkAnchorAuthResult", "0");
        auth.extendInfo.put("checkViewerAuthResult", "0");
        auth.extendInfo.put("secretCode", "s1");
        // With both check results "0", the reply posts the switch event as shown and
        // checkViewerAuthResult as true. Its "secretCode" "s1" is kept for the apply.
        link.reply(auth);
        IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs switchShown = PluginHost.last(events, IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs.class);
        assertTrue(switchShown.getIsShow());
        assertTrue(switchShown.getLianMaiAuthExInfo().checkViewerAuthResult);

        // Applying to anchor 10 sends the secret code from the auth reply as the key.
        core.applyLianMai(10);
        LianMaiProtocol.PApplyLianMaiReq apply = link.lastSent(LianMaiProtocol.PApplyLianMaiReq.class);
        assertEquals(10, apply.uid.longValue());
        assertEquals("s1", apply.key);
        // Result 0 posts a successful apply response and sets the applying flag read by
        // isLainMaing.
        link.reply(applyRsp(0));
        assertTrue(PluginHost.last(events, ILianMaiClient_onLianMaiAppRsp_EventArgs.class).isSuccess);
        assertTrue(core.isLainMaing());

        core.queryIsAllowMic();
        EntJSONPProtocol.MobTranscodeJSONPRsp allow = new EntJSONPProtocol.MobTranscodeJSONPRsp();
        // The JSONP reply is routed by the response type's max and min ids, and its body is a
        // packed JSON string allowing the mic.
        link.reply(allow.getMaxType().longValue(), allow.getMinType().longValue(), new Pack().push("{\"isAllowMic\":true}").toBytes());
        RxBus.getDefault().post(anchorInvite());
        // The invite event names inviter 10 and the logged-in uid 40 as invitee, and the applying
        // flag is cleared.
        ILianMaiClient_onInviteLianMai_EventArgs invited = PluginHost.last(events, ILianMaiClient_onInviteLianMai_EventArgs.class);
        assertEquals(10, invited.getInviter());
        assertEquals(40, invited.getInvitee());
        assertFalse(core.isLainMaing());

        // The final argument 0 accepts, so the reply request has isAccept true, inviter 10 and
        // inviter sid "100".
        core.respondLianMai(40, 10, 40, 100, 200, 0);
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq reply = LinkMicRequestManager.getInstance()
                .getLastRequest(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq.class);
        assertTrue(reply.isAccept);
        assertEquals(10, reply.inviterUid);
        assertEquals("100", reply.inviterSid);
        // Answer code 0 posts a server respond of type 2 for sub channel 200 carrying the token,
        // and the user is now linked.
        LinkMicRequestManager.getInstance().answer(replyAnswer(0));
        ILianMaiClient_onServerRespond_EventArgs accepted = PluginHost.last(events, ILianMaiClient_onServerRespond_EventArgs.class);
        assertEquals(2, accepted.getType());
        assertEquals(200, accepted.getSubcid());
        assertEquals("tok", accepted.linkMicToken);
        assertTrue(core.isAudienceLianMai());

        // An update from operator 10 that sets uid 40's connectStatus to 2 posts a cancel event
        // naming inviter 10 and ends the link.
        Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast update = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast();
        update.interconnectBzType = 1;
        update.operateUid = 10;
        update.updateInfos = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[]{new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo()};
        update.updateInfos[0].uid = 40;
        update.updateInfos[0].connectStatus = 2;
        RxBus.getDefault().post(new LinkMicLiveInterconnectUpdateUnicastEvent(update));
        assertEquals(10, PluginHost.last(events, ILianMaiClient_onCancelLianMai_EventArgs.class).getInviter());
        assertFalse(core.isAudienceLianMai());
    }

    @Test
    public void refusedApplyAutoRefusedInviteAndFailedAcceptLeaveNoLianMai() {
        core.applyLianMai(10);
        // Result 1 posts an unsuccessful apply response and leaves the applying flag false.
        link.reply(applyRsp(1));
        assertFalse(PluginHost.last(events, ILianMaiClient_onLianMaiAppRsp_EventArgs.class).isSuccess);
        assertFalse(core.isLainMaing());

        // With the apply refused and no allow-mic reply, the invite posts no invite event. Instead
        // the core sends a refusing reply to inviter 10.
        RxBus.getDefault().post(anchorInvite());
        assertNull(PluginHost.last(events, ILianMaiClient_onInviteLianMai_EventArgs.class));
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq refuse = LinkMicRequestManager.getInstance()
                .getLastRequest(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq.class);
        assertFalse(refuse.isAccept);
        assertEquals(10, refuse.inviterUid);

        core.respondLianMai(40, 10, 40, 100, 200, 0);
        // Answer code 5 makes the server respond event type 4, and the user is not linked.
        LinkMicRequestManager.getInstance().answer(replyAnswer(5));
        assertEquals(4, PluginHost.last(events, ILianMaiClient_onServerRespond_EventArgs.class).getType());
        assertFalse(core.isAudienceLianMai());
    }
}
