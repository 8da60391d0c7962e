/*
 * Builds and sends same-channel mic-link requests. Invite, cancel, accept, refuse and close each
 * turn a LianMaiReqInfo into an interconnect request for LinkMicRequestManager, tagged with
 * BZ_TYPE_LIANMAI. The viewer apply and cancel-apply paths instead send LianMaiProtocol messages
 * through the ent core with the same retry policy. The private builders share two fallbacks: sid()
 * takes the channel id when a specific id is zero, and connectId() takes the manager's current id
 * when info has none. No state is kept; every public method is static.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai.interaction;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.livebasebiz.lianmai.LianMaiProtocol;
import com.yy.mobile.plugin.livebasebiz.lianmai.interaction.entity.LianMaiReqInfo;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.DefaultEntRetryPolicy;

/**
 * 同频道连麦请求：邀请/回复/关闭走开播SDK（interconnectBzType = 1），观众申请走连麦申请协议
 */
public class LianMaiRequestHelper {
    private static final String TAG = "LianMaiRequestHelper";
    /**
     * Business type written into every invite, reply and close request built here.
     */
    private static final int BZ_TYPE_LIANMAI = 1;

    public static void requestLianMai(LianMaiReqInfo info) {
        MLog.info(TAG, "requestLianMai: info:%s", info);
        LinkMicRequestManager.getInstance().inviteLiveInterconnect(createInviteReq(info));
    }

    /**
     * Cancelling sends the same request requestLianMai builds, so the party ids match the invite,
     * with isCancelInvite set and the info's cancel type added.
     */
    public static void cancelLianMai(LianMaiReqInfo info) {
        MLog.info(TAG, "cancelLianMai: info:%s", info);
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req = createInviteReq(info);
        req.isCancelInvite = true;
        req.cancelType = info.getCancelType();
        LinkMicRequestManager.getInstance().inviteLiveInterconnect(req);
    }

    /**
     * Accept and refuse differ only in the isAccept flag; refuseType is copied from info in both
     * cases.
     */
    public static void acceptLianMai(LianMaiReqInfo info) {
        MLog.info(TAG, "acceptLianMai: info:%s", info);
        LinkMicRequestManager.getInstance().replyInviteLiveInterconnect(createReplyReq(info, true));
    }

    public static void refuseLianMai(LianMaiReqInfo info) {
        MLog.info(TAG, "refuseLianMai: info:%s", info);
        LinkMicRequestManager.getInstance().replyInviteLiveInterconnect(createReplyReq(info, false));
    }

    /**
     * The closing user is always the logged-in uid, and sid/ssid come from the inviter's ids, not
     * the invitee's.
     */
    public static void closeLianMai(LianMaiReqInfo info) {
        MLog.info(TAG, "closeLianMai: info:%s", info);
        Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq req = new Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq();
        req.interconnectBzType = BZ_TYPE_LIANMAI;
        req.closeUid = LoginUtil.getUid();
        req.connectId = connectId(info);
        req.endType = info.getEndType();
        req.sid = sid(info.getInviterSid(), info.getTopcid());
        req.ssid = sid(info.getInviterSsid(), info.getSubcid());
        LinkMicRequestManager.getInstance().closeLiveInterconnect(req);
    }

    public static void applyLianMai(long anchorUid) {
        LianMaiProtocol.PApplyLianMaiReq req = new LianMaiProtocol.PApplyLianMaiReq();
        req.uid = new Uint32(anchorUid);
        // The auth key is stored per user under "<uid>_PREF_VIEWER_LIANMAI_AUTH_KEY"; a missing
        // key is sent as an empty string rather than null.
        String key = CommonPref.instance().getString(LoginUtil.getUid() + "_" + "PREF_VIEWER_LIANMAI_AUTH_KEY");
        req.key = key == null ? "" : key;
        MLog.info(TAG, "applyLianMai " + req);
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 0, 0.5f, false));
    }

    public static void cancelApplyLianMai(long anchorUid, int cancelType) {
        LianMaiProtocol.PCancelMyApplyReq req = new LianMaiProtocol.PCancelMyApplyReq();
        req.uid = new Uint32(anchorUid);
        // The cancel type travels as a string in extendInfo, e.g. 2 becomes "2".
        req.extendInfo.put("cancelType", String.valueOf(cancelType));
        MLog.info(TAG, "cancelApplyLianMai " + req);
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 0, 0.5f, false));
    }

    /**
     * The invitee uid comes straight from info, while every sid/ssid goes through sid() so a zero
     * id falls back to topcid or subcid.
     */
    private static Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq createInviteReq(LianMaiReqInfo info) {
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req = new Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq();
        req.interconnectBzType = BZ_TYPE_LIANMAI;
        req.inviteType = 1;
        req.inviterSid = sid(info.getInviterSid(), info.getTopcid());
        req.inviterSsid = sid(info.getInviterSsid(), info.getSubcid());
        req.inviteeUid = info.getInvitee();
        req.inviteeSid = sid(info.getInviteeSid(), info.getTopcid());
        req.inviteeSsid = sid(info.getInviteeSsid(), info.getSubcid());
        return req;
    }

    /**
     * Unlike the invite, the reply names the inviter uid and carries a connect id.
     */
    private static Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq createReplyReq(LianMaiReqInfo info, boolean isAccept) {
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq req = new Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq();
        req.interconnectBzType = BZ_TYPE_LIANMAI;
        req.connectId = connectId(info);
        req.inviterUid = info.getInviter();
        req.inviterSid = sid(info.getInviterSid(), info.getTopcid());
        req.inviterSsid = sid(info.getInviterSsid(), info.getSubcid());
        req.inviteeSid = sid(info.getInviteeSid(), info.getTopcid());
        req.inviteeSsid = sid(info.getInviteeSsid(), info.getSubcid());
        req.isAccept = isAccept;
        req.refuseType = info.getRefuseType();
        return req;
    }

    // 观众端构造的请求只带 topcid/subcid
    private static String sid(long sid, long channelSid) {
        // Zero means unset: sid(0, 12345) gives "12345", sid(678, 12345) gives "678".
        return String.valueOf(sid != 0 ? sid : channelSid);
    }

    private static String connectId(LianMaiReqInfo info) {
        // Only a null id falls back to LinkMicRequestManager's current one; an empty string is
        // kept.
        return info.getConnectId() != null ? info.getConnectId() : LinkMicRequestManager.getInstance().getConnectId();
    }
}
