/*
 * Tracks whether the viewer is in a link-mic session and turns server replies and pushed
 * interconnect events into client bus events. Replies to the apply request arrive through
 * onProtocolSuccess or onProtocolError and end in onApplyLianMaiResult. Close replies, invite
 * replies, update pushes and invite pushes arrive as @BusEvent handlers, each gated on
 * interconnectBzType being 1 and on the current LianMaiRoleHolder role. Shared state sits in
 * mAudienceLianMaiInfo (linked flag, inviter uid, whether invites are allowed) next to the apply
 * target and two flags set by the apply result. Ending a link stops link-mic publishing through
 * stopPublishVideoInAdvance, and leaving the channel clears the info object.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai.interaction;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCancelLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiAppRsp_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onServerRespond_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiApplyRsInfo;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiRoleHolder;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.lianmai.AudienceLianMaiInfo;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.plugin.livebasebiz.lianmai.LianMaiProtocol;
import com.yy.mobile.plugin.livebasebiz.lianmai.interaction.entity.LianMaiReqInfo;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestReplyInterconnectEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onError_EventArgs;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.mobilelive.IMobileLiveCore;

/**
 * The constructor registers this core with ProtosMapper, so matching protocol replies and errors
 * come back through onProtocolSuccess and onProtocolError.
 */
public class AudienceLianMaiManager extends AbstractBaseCore {
    private static final String TAG = "AudienceLianMaiManager";
    /**
     * Uid of the anchor passed to the last applyLianMai. Zero means no apply is pending, and
     * cancelApplyLianMai then sends nothing.
     */
    private long mLianMaiApplyAnchorUid = 0L;
    /**
     * Set only through setLainMaing, which onApplyLianMaiResult calls. It is kept apart from
     * mAudienceLianMaiInfo.mLianMai, which the interconnect event handlers update.
     */
    private boolean mIsLainMai = false;
    /**
     * True after a successful apply result and false after a failed one, so it tells whether the
     * client asked for the link itself.
     */
    private boolean mIsFormClient = false;

    /**
     * One instance lives for this manager's lifetime, and the getter hands out this object itself,
     * so callers read and change the same state the handlers update.
     */
    private AudienceLianMaiInfo mAudienceLianMaiInfo = new AudienceLianMaiInfo();

    public AudienceLianMaiManager() {
        // Binds this instance's @BusEvent handlers as soon as it is built; onEventBind creates the
        // binder on its first call.
        onEventBind();
        // Both max types are registered, but onProtocolSuccess and onProtocolError act only on
        // LIANMAI_APPLY_MAX and ignore MOBILE_LIVE_MAX protocols.
        ProtosMapper.registerAbstractCore(LianMaiProtocol.MsgMaxType.LIANMAI_APPLY_MAX.longValue(), this);
        ProtosMapper.registerAbstractCore(LianMaiProtocol.MsgMaxType.MOBILE_LIVE_MAX.longValue(), this);
    }

    public AudienceLianMaiInfo getAudienceLianMaiInfo() {
        return mAudienceLianMaiInfo;
    }

    public void applyLianMai(long anchorUid) {
        MLog.info(TAG, "aulm==applyLianMai: anchorUid:%d", anchorUid);
        // Remembered so a later cancel knows which anchor to target. Each new apply overwrites it.
        mLianMaiApplyAnchorUid = anchorUid;
        LianMaiRequestHelper.applyLianMai(anchorUid);
    }

    public void cancelApplyLianMai(int cancelType) {
        MLog.info(TAG, "aulm==cancelApplyLianMai, cancelType = " + cancelType);
        // The reset to zero below makes repeated cancels harmless. For example, applyLianMai(1001)
        // followed by two cancels sends a single cancel for 1001.
        if (mLianMaiApplyAnchorUid != 0) {
            LianMaiRequestHelper.cancelApplyLianMai(mLianMaiApplyAnchorUid, cancelType);
            mLianMaiApplyAnchorUid = 0L;
        }
    }

    /**
     * 观众主动关闭连麦 的请求返回，可能成功或者失败。
     */
    @BusEvent
    public void onLinkMicRequestCloseInterconnectEvent(final LinkMicRequestCloseInterconnectEvent event) {
        LianMaiRoleHolder.Role currentRole = LianMaiRoleHolder.getInstance().getCurrentLianMaiRole();
        // The cast assumes the request behind this event is a CloseLiveInterconnectReq. Other
        // business types and non-audience roles are ignored.
        if (((Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq)event.originReq).interconnectBzType == 1 && LianMaiRoleHolder.Role.Audience == currentRole) {
            MLog.info(TAG, "onLinkMicRequestCloseInterconnectEvent called, event = " + event);

            ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
            long topSid = channelInfo.topSid;
            long subSid = channelInfo.subSid;
            // The inviter uid stored when accepting an invite succeeded is reported here as the
            // anchor uid.
            long anchorUid = mAudienceLianMaiInfo.mLianMaiInviter;

            //观众退出连麦的回调
            if (event.state == 2 && event.baseResp.code == 0) {
                MLog.info(TAG, "aulm==onAudienceCloseLianMai Success");
                mAudienceLianMaiInfo.mLianMai = false;
                // Publishing stops first, and then code 4 is posted with the inviter uid, the
                // viewer uid and both channel ids.
                stopPublishVideoInAdvance();
                RxBus.getDefault().post(
                        new ILianMaiClient_onServerRespond_EventArgs(4, anchorUid,
                                LoginUtil.getUid(), topSid, subSid));
            } else {
                // The linked flag is cleared even when closing failed. The toast goes through the
                // main thread because Android shows toasts only on a looper thread.
                mAudienceLianMaiInfo.mLianMai = false;
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BasicConfig.getInstance().getAppContext(), "网络异常，取消连麦失败", 0).show();
                    }
                });
            }
        }
    }

    /**
     * 收到主播的断开连麦通知
     */
    @BusEvent
    public void onLinkMicLiveInterconnectUpdateUnicast(final LinkMicLiveInterconnectUpdateUnicastEvent event) {
        LianMaiRoleHolder.Role currentRole = LianMaiRoleHolder.getInstance().getCurrentLianMaiRole();
        // Same gate as the close handler: business type 1 and the audience role.
        if (event.unicast.interconnectBzType == 1 && LianMaiRoleHolder.Role.Audience == currentRole) {
            // Updates whose operateUid is the current user are skipped entirely.
            if (event.unicast.operateUid != LoginUtil.getUid()) {
                // Stays true unless the update list holds this user with connectStatus 2. An empty
                // updateInfos therefore returns without changing anything.
                boolean intercept = true;
                for (Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo updateInfo : event.unicast.updateInfos) {
                    if (updateInfo.uid == LoginUtil.getUid() && 2 == updateInfo.connectStatus) {
                        //优先解除条件，因为在已经连麦的过程中才需要退出连麦。
                        intercept = false;
                        break;
                    }
                }
                MLog.info(TAG, "onLinkMicLiveInterconnectUpdateUnicast called, event = " + event + "，intercept = " + intercept);
                if (intercept) {
                    return;
                }
                MLog.info(TAG, "aulm==AnchorCloseLianMai Unicast");

                /**主播断开连麦*/
                ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
                long topSid = channelInfo.topSid;
                long subSid = channelInfo.subSid;
                long anchorUid = mAudienceLianMaiInfo.mLianMaiInviter;
                // Unlike the close-reply path, this one posts the cancel event before it stops
                // publishing.
                mAudienceLianMaiInfo.mLianMai = false;
                RxBus.getDefault().post(
                        new ILianMaiClient_onCancelLianMai_EventArgs(anchorUid,
                                LoginUtil.getUid(), topSid, subSid));
                stopPublishVideoInAdvance();
            }
        }
    }

    /**
     * Success needs all three: the uid matches the logged-in user, the user is logged in, and
     * result is 0. For example, the error path sets result to -1, so it always fails here whatever
     * uid holds. Both flags always get the same value, and the posted event carries the info
     * object.
     */
    private void onApplyLianMaiResult(@NonNull LianMaiApplyRsInfo applyRS) {
        long uid = LoginUtil.getUid();
        boolean isLogined = LoginUtil.isLogined();
        if (applyRS.uid == uid && isLogined && applyRS.result == 0) {
            MLog.info(TAG, "aulm== AudienceApplyLianMai SUCCESS: uid:%d, logined:%b, info:%s", uid, isLogined, applyRS);
            setLainMaing(true);
            setIsFromClient(true);
            RxBus.getDefault().post(new ILianMaiClient_onLianMaiAppRsp_EventArgs(true, applyRS));
        } else {
            MLog.info(TAG, "aulm==onApplyLianMai FAIL:%d, logined:%b, info:%s", uid, isLogined, applyRS);
            setLainMaing(false);
            setIsFromClient(false);
            RxBus.getDefault().post(new ILianMaiClient_onLianMaiAppRsp_EventArgs(false, applyRS));
        }
    }

    /**
     * 回复主播的连麦邀请请求的返回。可能成功，也可能失败。
     */
    @BusEvent
    public void onLinkMicRequestReplyInterconnectEvent(final LinkMicRequestReplyInterconnectEvent event) {
        LianMaiRoleHolder.Role currentRole = LianMaiRoleHolder.getInstance().getCurrentLianMaiRole();
        if (((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).interconnectBzType == 1 && LianMaiRoleHolder.Role.Audience == currentRole) {
            // A missing baseResp becomes code -1, which leads to the failure branch when state is
            // 2.
            int code = event.baseResp == null ? -1 : event.baseResp.code;
            MLog.info(TAG, "onLinkMicRequestReplyInterconnectEvent called, code = " + code + ", event = " + event);

            boolean isAccept = ((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).isAccept;
            // State 2 is handled by its code. Any other state is logged and toasted as a timeout.
            if (event.state == 2) {
                if (code == 0) {
                    int msgId = 0;
                    if (isAccept) {
                        MLog.info(TAG, "aulm== AudienceAcceptLianMai Success");
                        // Code 2 posts an accept and code 3 a refusal. Only an accept marks the
                        // viewer as linked and stores inviterUid, which the close and update
                        // handlers later report as the anchor.
                        msgId = 2;
                        mAudienceLianMaiInfo.mLianMai = true;
                        mAudienceLianMaiInfo.mLianMaiInviter = ((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).inviterUid;
                    } else {
                        MLog.info(TAG, "aulm== AudienceRefuseLianMai Success");
                        msgId = 3;
                    }
                    // inviteeSid and inviteeSsid are strings, and Long.parseLong throws
                    // NumberFormatException unless both hold decimal numbers.
                    ILianMaiClient_onServerRespond_EventArgs args = new ILianMaiClient_onServerRespond_EventArgs(
                            msgId, ((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).inviterUid,
                            LoginUtil.getUid(),
                            Long.parseLong(((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).inviteeSid),
                            Long.parseLong(((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).inviteeSsid));
                    // The token from the reply goes with the event so listeners receive it along
                    // with the accept or refusal.
                    args.linkMicToken = event.liveAuthToken;
                    RxBus.getDefault().post(args);
                } else {
                    if (isAccept) {
                        MLog.info(TAG, "aulm==onAcceptLianMaiFail");
                    } else {
                        MLog.info(TAG, "aulm==onRefuseLianMaiFail");
                    }
                    // On a failed reply the media live type goes back to NORMAL_LIVE and code 4 is
                    // posted, the same code the successful close posts.
                    IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.NORMAL_LIVE);
                    mAudienceLianMaiInfo.mLianMai = false;
                    RxBus.getDefault().post(new ILianMaiClient_onServerRespond_EventArgs(4,
                            ((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).inviterUid,
                            LoginUtil.getUid(),
                            Long.parseLong(((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).inviteeSid),
                            Long.parseLong(((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq)event.originReq).inviteeSsid)));
                }
            } else {
                final String toastStr;
                if (isAccept) {
                    MLog.info(TAG, "aulm==onAcceptLianMai TimeOut");
                    toastStr = "网络异常，接受连麦失败";
                } else {
                    MLog.info(TAG, "aulm==onRefuseLianMai Timeout");
                    toastStr = "网络异常，拒绝连麦失败";
                }
                // A timeout also clears the linked flag before the toast is posted.
                mAudienceLianMaiInfo.mLianMai = false;
                if (!FP.empty(toastStr)) {
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BasicConfig.getInstance().getAppContext(), toastStr, 0).show();
                        }
                    });
                }
            }
        }
    }

    /**
     * 收到邀请的推送。
     */
    @BusEvent
    public void onLinkMicInviteLiveInterconnectUnicastEvent(final LinkMicInviteLiveInterconnectUnicastEvent event) {
        MLog.info(TAG, "onLinkMicInviteLiveInterconnectUnicastEvent called");
        processInterconnectUnicast(event.unicast);
    }

    /**
     * 处理InterconnectUnicast
     */
    private void processInterconnectUnicast(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast inviteLiveInterconnectUnicast) {
        LianMaiRoleHolder.Role currentRole = LianMaiRoleHolder.getInstance().getCurrentLianMaiRole();
        // Unlike the other handlers, which need the Audience role, this one accepts any role
        // except Anchor.
        if (currentRole != LianMaiRoleHolder.Role.Anchor && 1 == inviteLiveInterconnectUnicast.interconnectBzType) {
            ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
            long topSid = channelInfo.topSid;
            long subSid = channelInfo.subSid;
            // A cancelled invite clears the linked flag, posts a cancel event with the inviter
            // uid, and stops publishing.
            if (inviteLiveInterconnectUnicast.isCancelInvite) {
                MLog.info(TAG, "aulm== AnchorCancelLianMai Unicast");
                mAudienceLianMaiInfo.mLianMai = false;
                RxBus.getDefault().post(new ILianMaiClient_onCancelLianMai_EventArgs(inviteLiveInterconnectUnicast.inviterUserInfo.uid, //InviterUid
                        LoginUtil.getUid(),
                        topSid, subSid));
                stopPublishVideoInAdvance();
            } else {
                MLog.info(TAG, "aulm== AnchorInviteLianMai Unicast, mAudienceLianMaiInfo.mIsAllowMic = " + mAudienceLianMaiInfo.mIsAllowMic);
                //收到主播推送的连麦邀请
                if (mAudienceLianMaiInfo.mIsAllowMic) {
                    RxBus.getDefault().post(
                            new ILianMaiClient_onInviteLianMai_EventArgs(inviteLiveInterconnectUnicast.inviterUserInfo.uid,
                                    LoginUtil.getUid(), topSid, subSid));
                } else {
                    MLog.info(TAG, "aulm==refuseLianMai");
                    // The refusal is built from the current uid, the inviter uid, the current uid
                    // again and the channel ids, with errCode "1" and refuse type 0.
                    LianMaiReqInfo refuseInfo = new LianMaiReqInfo.LianMaiReqBuilder(LoginUtil.getUid(),
                            inviteLiveInterconnectUnicast.inviterUserInfo.uid,
                            LoginUtil.getUid(), topSid, subSid).errCode("1").build();
                    refuseInfo.setRefuseType(0);
                    LianMaiRequestHelper.refuseLianMai(refuseInfo);
                }
            }
        }
    }

    /**
     * Casts the mobile live core to IMobileLiveCoreEx to reach stopLiveLinkMic, so that core must
     * implement IMobileLiveCoreEx.
     */
    private void stopPublishVideoInAdvance() {
        MLog.info(TAG, "aulm== stopLiveLinkMic");
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).stopLiveLinkMic();
    }

    /**
     * Reflects the apply result, not mAudienceLianMaiInfo.mLianMai.
     */
    public boolean isLainMaing() {
        return mIsLainMai;
    }

    /**
     * Also public, so outside code can change the flag besides the apply result.
     */
    public void setLainMaing(boolean isLainMai) {
        MLog.info(TAG, "setLainMaing: isLianMai:%b", isLainMai);
        mIsLainMai = isLainMai;
    }

    /**
     * 设置是否主动申请的连麦
     */
    public void setIsFromClient(boolean isFormClient) {
        MLog.info(TAG, "setIsFromClient: isFromClient:%b", isFormClient);
        mIsFormClient = isFormClient;
    }

    public boolean isFromClient() {
        return mIsFormClient;
    }


    ///////////////////////////////////  处理服务器返回的信息/////////////////////////////////////////////////////////

    private void handleApplyLianMaiRes(@NonNull LianMaiProtocol.PApplyLianMaiRsp applyLianMaiRs) {
        MLog.info(TAG, "aulm==handleApplyLianMaiRes: PApplyLianMaiRsp:%s", applyLianMaiRs);

        LianMaiApplyRsInfo lianMaiApplyRS = new LianMaiApplyRsInfo();
        lianMaiApplyRS.result = applyLianMaiRs.result.intValue();
        lianMaiApplyRS.uid = applyLianMaiRs.uid.longValue();
        lianMaiApplyRS.tcid = applyLianMaiRs.tcid.longValue();
        lianMaiApplyRS.scid = applyLianMaiRs.scid.longValue();

        onApplyLianMaiResult(lianMaiApplyRS);
    }

    /**
     * A failed apply request maps to result -1, which onApplyLianMaiResult always treats as
     * failure.
     */
    private void handleApplyLianMaiError(@NonNull LianMaiProtocol.PApplyLianMaiReq applyLianMaiReq) {
        MLog.error(TAG, "aulm==handleApplyLianMaiError: PApplyLianMaiReq:s", applyLianMaiReq);
        LianMaiApplyRsInfo lianMaiApplyRS = new LianMaiApplyRsInfo();
        lianMaiApplyRS.result = -1;
        onApplyLianMaiResult(lianMaiApplyRS);
    }

    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        if (entProtocol == null) {
            MLog.error(TAG, "onReceive: null entProtocol");
            return;
        }
        // Only an apply response (LIANMAI_APPLY_MAX with APPLY_RES) that is a PApplyLianMaiRsp is
        // handled. Every other protocol is dropped without a log.
        if (entProtocol.getMaxType().equals(LianMaiProtocol.MsgMaxType.LIANMAI_APPLY_MAX)) {
            if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_APPLY_RES)) {
                if (entProtocol instanceof LianMaiProtocol.PApplyLianMaiRsp) {
                    LianMaiProtocol.PApplyLianMaiRsp res = (LianMaiProtocol.PApplyLianMaiRsp) entProtocol;
                    handleApplyLianMaiRes(res);
                }
            }
        }
    }

    public void onProtocolError(IEntClient_onError_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        if (entProtocol == null) {
            MLog.error(TAG, "onError: null entProtocol");
            return;
        }
        if (entProtocol.getMaxType().equals(LianMaiProtocol.MsgMaxType.LIANMAI_APPLY_MAX)) {
            // The error path matches the request's minor type, because the error carries the
            // request that was sent and not a response.
            if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_APPLY_QEQ)) {
                if (entProtocol instanceof LianMaiProtocol.PApplyLianMaiReq) {
                    LianMaiProtocol.PApplyLianMaiReq res = (LianMaiProtocol.PApplyLianMaiReq) entProtocol;
                    handleApplyLianMaiError(res);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        // Read before anything else, because clear() and the reset below would change it.
        boolean isInLianMai = mAudienceLianMaiInfo.mLianMai;
        LiveBizType liveBizType = LiveBizTypeHolder.getInstance().getLiveBizType();
        MLog.info(TAG, "leaveCurrentChannel, lianMai = " + isInLianMai + ", liveBizType = " + liveBizType);
        //如果在连麦直播过程中，离开频道，停止推流
        if (isInLianMai || liveBizType == LiveBizType.LINK_MIC_SECOND) {
            CoreFactory.getCore(ILianMaiCore.class).closeLianMai(0);
            ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).stopLiveLinkMic();
        }
        // Runs whether or not a link was active. mLianMai is set to false explicitly afterwards,
        // so the next channel starts unlinked.
        mAudienceLianMaiInfo.clear();
        mAudienceLianMaiInfo.mLianMai = false;
    }

    private EventBinder mEventBinder;

    @SuppressWarnings("unused")
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so binding again after an unbind uses the same
        // binder.
        if (mEventBinder == null) {
            mEventBinder = new AudienceLianMaiManager$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @SuppressWarnings("unused")
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check makes unbinding before any bind do nothing.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
