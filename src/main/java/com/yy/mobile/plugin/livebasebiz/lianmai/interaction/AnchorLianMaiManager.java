package com.yy.mobile.plugin.livebasebiz.lianmai.interaction;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCancelLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onServerRespond_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiInfo;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiRoleHolder;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.lianmai.AnchorLianMaiInfo;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.plugin.livebasebiz.lianmai.AnchorLiveConfigSwitchCallbackImpl;
import com.yy.mobile.plugin.livebasebiz.lianmai.interaction.entity.LianMaiReqInfo;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectResultUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.mobilelive.IMobileLiveCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播连麦管理器
 */
public class AnchorLianMaiManager extends AbstractBaseCore {
    private static final String TAG = "AnchorLianMaiManager";
    private EventBinder mEventBinder;
    private AnchorLianMaiInfo mAnchorLianMaiInfo;
    private Runnable mRunnable;
    /**
     * Bound to the main looper, so the invite timeout runnable always runs on the main thread.
     */
    private SafeDispatchHandler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public AnchorLianMaiManager() {
        mAnchorLianMaiInfo = new AnchorLianMaiInfo();
        // Subscribes at construction, so bus events reach this manager as soon as it exists.
        onEventBind();
    }

    public AnchorLianMaiInfo getAnchorLianMaiInfo() {
        return mAnchorLianMaiInfo;
    }

    /**
     * 发起邀请连麦请求
     * @param info 请求参数
     */
    public void requestLianMai(final LianMaiReqInfo info) {
        MLog.info(TAG, "anlm== sendReq requestLianMai: info:%s", info);
        if (info == null) {
            return;
        }
        LianMaiRequestHelper.requestLianMai(info);
        // Type 1 marks the invite as pending. onRequestLianMaiTimeOut acts only while the type is
        // still 1.
        changeLianMaiType(1, info.getInvitee(), info.getTopcid(), info.getSubcid());
        // Only one timeout is kept. A new request cancels the previous one, so only the latest
        // invite can time out.
        if (mRunnable != null) {
            mMainHandler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                onRequestLianMaiTimeOut(info);
            }
        };
        // 15 * 1000 = 15000 ms, a 15 second wait for the invitee.
        mMainHandler.postDelayed(mRunnable, 15 * 1000);
    }
    /**
     * 主播端 请求关闭连麦
     */
    @BusEvent
    public void onLinkMicRequestCloseInterconnectEvent(LinkMicRequestCloseInterconnectEvent event) {
        LianMaiRoleHolder.Role currentLianMaiRole = LianMaiRoleHolder.getInstance().getCurrentLianMaiRole();
        // Assumes originReq is a CloseLiveInterconnectReq. Any other type throws
        // ClassCastException, which the binder passes to BusEventErrorHandler.
        Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq closeLiveInterconnectReq =
                (Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq) event.originReq;
        if (closeLiveInterconnectReq.interconnectBzType == 1 && LianMaiRoleHolder.Role.Anchor == currentLianMaiRole ) {
            MLog.info(TAG, "onLinkMicRequestCloseInterconnectEvent called, event = " + event);
            // No null check here. A null channel info throws, and the binder handles the
            // exception.
            ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
            long tcid = channelInfo.topSid;
            long scid = channelInfo.subSid;
            long invitee = mAnchorLianMaiInfo.mLianMaiInvitee;
            // 主播发起关闭成功
            if (event.state == 2 && event.baseResp.code == 0) {
                MLog.info(TAG, "anlm==AnchorCloseLianMai Success");
                changeLianMaiType(0, invitee, tcid, scid);
                cancelMicLianMai(tcid, invitee, LoginUtil.getUid());
                RxBus.getDefault().post(new ILianMaiClient_onServerRespond_EventArgs(1, LoginUtil.getUid(), invitee, tcid, scid));
                // Same metadata as resetToNormalLive. Key 105 goes back to 0 after
                // processInterconnectResultUnicast set it to 1 on accept.
                Map<Short, Integer> s = new HashMap<>();
                s.put((short) 100, 0);
                s.put((short) 105, 0);
                StreamPublisherManager.getInstance().setExtraMetaData(s);
                ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class))
                        .updateStreamConfig(LiveBizType.NORMAL_LIVE, new AnchorLiveConfigSwitchCallbackImpl());
            } else {
                MLog.info(TAG, "anlm==onCloseLianMai Fail");
                changeLianMaiType(0, invitee, tcid, scid);
                RxBus.getDefault().post(new ILianMaiClient_onServerRespond_EventArgs(1, LoginUtil.getUid(), invitee, tcid, scid));
            }
        }
    }

    /**
     * 连麦更新通知  适用于新版连麦
     */
    @BusEvent
    public void onLinkMicLiveInterconnectUpdateUnicast(LinkMicLiveInterconnectUpdateUnicastEvent event) {
        MLog.info(TAG, "onLinkMicLiveInterconnectUpdateUnicast called, event = " + event);
        LianMaiRoleHolder.Role currentLianMaiRole = LianMaiRoleHolder.getInstance().getCurrentLianMaiRole();
        // Only business type 1, only in the anchor role, and only while the current link is
        // established (multiMicType 2).
        if (event.unicast.interconnectBzType == 1
                && LianMaiRoleHolder.Role.Anchor == currentLianMaiRole
                && mAnchorLianMaiInfo.mCurrentLianMaiInfo != null
                // 正在连麦中
                && mAnchorLianMaiInfo.mCurrentLianMaiInfo.multiMicType == 2) {
            // 只有自己的连麦状态变为 2 时才继续处理
            boolean intercept = true;
            for (Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo updateInfo : event.unicast.updateInfos) {
                if (updateInfo.uid == LoginUtil.getUid()
                        && updateInfo.connectStatus == 2) {
                    intercept = false;
                    break;
                }
            }
            // Updates for other users or other statuses end here, and so does an empty
            // updateInfos.
            if (intercept) {
                return;
            }

            MLog.info(TAG, "anlm==AudienceCloseLianMai Unicast");
            // 重置回普通直播
            resetToNormalLive();

        }
    }

    /**
     * 连麦邀请结果通知（适用于新版连麦）
     */
    @BusEvent
    public void onLinkMicInviteLiveInterconnectResultUnicastEvent(LinkMicInviteLiveInterconnectResultUnicastEvent event) {
        MLog.info(TAG, "onLinkMicInviteLiveInterconnectResultUnicastEvent called");
        processInterconnectResultUnicast(event.unicast);
    }

    public void processInterconnectResultUnicast(@NonNull final Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast unicast) {
        int interconnectBzType = unicast.interconnectBzType;
        if (1 != interconnectBzType) {
            return;
        }

        // Stays 0 when there is no current channel, and the 0 ids go into the events below.
        long topSid = 0, subSid = 0;
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        if (channelInfo != null) {
            topSid = channelInfo.topSid;
            subSid = channelInfo.subSid;
        }

        // These defaults describe a refusal. Acceptance switches them to type 2 and respondType 0.
        int type = 0;
        int respondType = 1;
        if (unicast.isAccept) {
            // 接受连麦了
            MLog.info(TAG, "anlm==AudienceAcceptLianMai Unicast");
            type = 2;
            respondType = 0;
            // Stored so that a later close or reset knows which invitee to cancel.
            mAnchorLianMaiInfo.mLianMaiInvitee = unicast.inviteeUserInfo.uid;
            // resetToNormalLive through onLinkMicInviteLiveInterconnectUnicastEvent is reachable
            // only while this LINK_MIC_FIRST value holds.
            LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.LINK_MIC_FIRST);
            Map<Short, Integer> s = new HashMap<>();
            s.put((short) 100, 0);
            s.put((short) 105, 1);
            StreamPublisherManager.getInstance().setExtraMetaData(s);
            ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class))
                    .updateStreamConfig(LiveBizType.LINK_MIC_FIRST, new AnchorLiveConfigSwitchCallbackImpl());
            // 旧版连麦
            micLianMai(topSid, unicast.inviteeUserInfo.uid, LoginUtil.getUid());
        } else {
            MLog.info(TAG, "anlm==AudienceRefuseLianMai Unicast");
        }
        // Runs for both accept and refuse. On refuse, type 0 clears the pending invite.
        changeLianMaiType(type, unicast.inviteeUserInfo.uid, topSid, subSid);
        RxBus.getDefault().post(new ILianMaiClient_onInviteeRespondLianMai_EventArgs(LoginUtil.getUid(),
                unicast.inviteeUserInfo.uid, topSid, subSid, respondType, "0"));
    }

    /**
     * 连麦取消邀请（适用于旧版连麦）
     */
    @BusEvent
    public void onLinkMicInviteLiveInterconnectUnicastEvent(LinkMicInviteLiveInterconnectUnicastEvent event) {
        LianMaiRoleHolder.Role currentLianMaiRole = LianMaiRoleHolder.getInstance().getCurrentLianMaiRole();
        // A cancel is acted on only after an accept has set LINK_MIC_FIRST and only in the anchor
        // role.
        if (event.unicast.isCancelInvite && 1 == event.unicast.interconnectBzType
                && LiveBizType.LINK_MIC_FIRST == LiveBizTypeHolder.getInstance().getLiveBizType()
                && currentLianMaiRole == LianMaiRoleHolder.Role.Anchor) {
            MLog.info(TAG, "anlm==oldYY AudienceCloseLianMai Unicast");
            resetToNormalLive();
        }
    }

    /**
     * 重置为普通直播模式: clean ui, reset related state data
     */
    private void resetToNormalLive() {
        MLog.info(TAG, "anlm==resetToNormalLive called");
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        long tcid = channelInfo.topSid;
        long scid = channelInfo.subSid;
        long invitee = mAnchorLianMaiInfo.mLianMaiInvitee;
        // Local state is reset before the cancel event is posted, so listeners see the already
        // cleared state.
        changeLianMaiType(0, invitee, tcid, scid);
        RxBus.getDefault()
                .post(new ILianMaiClient_onCancelLianMai_EventArgs(LoginUtil.getUid(), invitee, tcid, scid));

        Map<Short, Integer> s = new HashMap<>();
        s.put((short) 100, 0);
        s.put((short) 105, 0);
        StreamPublisherManager.getInstance().setExtraMetaData(s);
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class))
                .updateStreamConfig(LiveBizType.NORMAL_LIVE, new AnchorLiveConfigSwitchCallbackImpl());
        // 旧版连麦
        cancelMicLianMai(tcid, invitee, LoginUtil.getUid());
    }

    private void onRequestLianMaiTimeOut(LianMaiReqInfo info) {
        MLog.info(TAG, "onRequestLianMaiTimeOut: info:%s", info);
        if (info == null) {
            return;
        }
        LianMaiInfo currentLianMaiInfo = mAnchorLianMaiInfo.mCurrentLianMaiInfo;
        String key = getKey(info.getInvitee(), info.getTopcid(), info.getSubcid());
        LianMaiInfo inviteLianMaiInfo = (LianMaiInfo) mAnchorLianMaiInfo.mLianMaiInfoMap.get(key);
        // Acts only if the invitee is still the current link and still pending (1). An accepted
        // (2) or reset (0) link makes the timeout do nothing.
        if (null != inviteLianMaiInfo && null != currentLianMaiInfo && inviteLianMaiInfo.uid == currentLianMaiInfo.uid
                && currentLianMaiInfo.multiMicType == 1) {
            MLog.info(TAG, "anlm==onRequestLianMaiTimeOut");
            info.setEndType(1);
            cancelLianMai(info);
            changeLianMaiType(0, info.getInvitee(), info.getTopcid(), info.getSubcid());
            Toast.makeText(BasicConfig.getInstance().getAppContext(), "连麦超时", 0).show();
        }
    }

    private void cancelLianMai(LianMaiReqInfo info) {
        MLog.info(TAG, "cancelLianMai: info:%s", info);
        LianMaiRequestHelper.cancelLianMai(info);
    }

    /**
     * 调用“上麦API”
     */
    private void micLianMai(long tcid, long invitee, long inviter) {
        ChannelApi.Factory.get().micInviteModChorusMic(tcid, invitee, inviter);
    }


    /**
     * 取消麦上连麦
     */
    private  void cancelMicLianMai(long tcid, long invitee, long inviter) {
        MLog.info(TAG, "cancelMicLianMai: tcid:%d, invitee:%d, inviter:%d", tcid, invitee, inviter);
        ChannelApi.Factory.get().cancelInviteModChorusMic(tcid, invitee, inviter);
    }

    private void changeLianMaiType(int type, long uid, long tcid, long scid) {
        MLog.info(TAG, "changeLianMaiType: type:%d, uid:%d, tcid:%d, scid:%d", type, uid, tcid, scid);
        // 如果不在麦序中就删除该信息
        if (!isOnMicQueue(uid)) {
            mAnchorLianMaiInfo.mLianMaiInfoMap.remove(getKey(uid, tcid, scid));
        }
        LianMaiInfo info = (LianMaiInfo) mAnchorLianMaiInfo.mLianMaiInfoMap.get(getKey(uid, tcid, scid));
        if(info != null) {
            info.multiMicType = type;
        } else {
            MLog.error(TAG, "changeLianMaiType get info is null");
        }
        // Always overwritten, even with null, and the state-change event below is posted either
        // way.
        mAnchorLianMaiInfo.mCurrentLianMaiInfo = info;
        RxBus.getDefault()
                .post(new ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs(type, uid, tcid, scid));
    }

    private boolean isOnMicQueue(long uid) {
        List<Long> list = ChannelApi.Factory.get().getCurrentMicQueue();
        // A null or empty queue counts as not on the queue. contains compares boxed Long values
        // with equals.
        return list != null && list.size() > 0 && list.contains(Long.valueOf(uid));
    }

    private String getKey(long uid, long tcid, long scid) {
        // Must match the keys used in mLianMaiInfoMap. For example, uid 123, tcid 456 and scid 789
        // give "123_456_789".
        return uid + "_" + tcid + "_" + scid;
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        MLog.info(TAG, "anlm==leaveCurrentChannel");
        // The pending timeout is removed before clearing, so it cannot fire against the cleared
        // info.
        if (mMainHandler != null && mRunnable != null) {
            mMainHandler.removeCallbacks(mRunnable);
        }
        mAnchorLianMaiInfo.clear();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is reused. A repeated call while bound is ignored by the binder's
        // compareAndSet.
        if (mEventBinder == null) {
            mEventBinder = new AnchorLianMaiManager$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
