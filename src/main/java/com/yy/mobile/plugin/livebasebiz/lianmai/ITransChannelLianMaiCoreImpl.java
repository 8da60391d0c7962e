/*
 * Coordinates cross-channel co-streaming between two live anchors through one stateful core. It
 * sends invite, reply, cancel, close and heartbeat requests through the link-mic request manager,
 * and list, switch, auth and search requests through the entertainment protocol. It reacts to the
 * matching responses and server pushes arriving on the event buses. Shared fields hold the current
 * partner (uid, top and sub channel), whether a forward stream is set up, whether the session is
 * in trans-channel mode, and a heartbeat failure counter. A session normally runs invite (or
 * incoming invite), then accept, then `establishTransChannelStream`, then periodic heartbeats, and
 * finally a cancel or close that calls `terminateTransChannelLianMaiStream` and clears the partner
 * fields. Most handlers first drop events whose interconnect business type is not 2, so other
 * link-mic businesses on the same buses are left alone.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.utils.ScreenSizeUtils;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onTransChannelLianMaiExit_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onTransChannelLianMaiStart_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_closePluginByPluginId_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_notifyStartByPluginId_EventArgs;
import com.duowan.mobile.livebasebiz.event.IWebViewClient_onStartUpYearPk_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onEstablishTransChannelStreamBefore_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onTranTransChannelLianMaiMatchingStart_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_toTransChannelLianMaiMode_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_toUnTransChannelLianMaiMode_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransConnectingEnd_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransConnectingStart_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.MsgMaxType;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.MsgMinType;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiAnchorListReq;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiAuthReq;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiAuthRsp;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiGetInviteSwitchReq;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiGetInviteSwitchRsp;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListReq;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListRsp;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSetSwitchReq;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSwitchType;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiSearchAnchorReq;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransChannelLianMaiSearchAnchorRsp;
import com.duowan.mobile.plugin.Plugins;
import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.config.MobileLiveConfigData;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.transchannellianmai.TransChannelLianMaiCancelType;
import com.yy.mobile.livebizwrapper.transchannellianmai.TransChannelLianMaiType;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onNotifyStopCurrentLive_EventArgs;
import com.yy.mobile.plugin.livebasebiz.yiqibo.YiQiBoUtil;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.rxbus.FlowRxBus;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.startlive.event.LinkMicHeartBeatEvent;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectResultUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectInfoUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestInviteInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestReplyInterconnectEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.statistic.IHiidoStatisticCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.param.ForwardStreamParam;
import tv.athena.live.streamanagerchor.Publisher;

/**
 * 异构锁相关实现
 */
@DartsRegister(dependent = ITransChannelLianMaiCore.class)
public class ITransChannelLianMaiCoreImpl extends AbstractBaseCore implements ITransChannelLianMaiCore {

    private final static String TAG = "ITransChannelLianMaiCoreImpl";

    /**
     * Maps the uid of an anchor who refused our invite to the wall-clock millis of that refusal.
     * `getRefusedCountDownSeconds` reads it to enforce a 30-second wait. Entries are only added or
     * overwritten, never removed.
     */
    private Map<Long, Long> refuseCountDownList = new HashMap<>();

    /**
     * `lianmaiType` is the local co-stream type, taken from the `nLogicTag` extend key or set
     * directly. `lianMaiTypeForFlowServer` is the type reported for the flow server and also
     * drives `LiveBizTypeHolder`. Every cancel path resets both, `lianmaiType` to `DEFAULT` and
     * the other to 0.
     */
    private int lianmaiType;
    private int lianMaiTypeForFlowServer;

    /**
     * Identity of the partner anchor in the current session. The value 0 means "none", and
     * `cancelAndResetLianmai` treats any zero here as having no specific session to close.
     */
    private long currentLianmaiUid;
    private long currentLianmaiTopCid;
    private long currentLianmaiSubCid;
    /**
     * Details of the anchor whose invite we most recently received. The object is created once and
     * then reused: each new invite overwrites its uid, channel ids and, when present, logo and
     * name.
     */
    private ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo connectingInfo;
    /**
     * Millis when the last incoming invite arrived. `isReqPushConsumed` measures its 15-second
     * window from this value.
     */
    private long connectingTime;
    private int inviteTimes = 0;
    /**
     * Invite permission flags last read from the server. They start as "allow all" and "not
     * friends only" until a get-invite-switch response replaces them.
     */
    private boolean mInviteSwitchAll = true;
    private boolean mInviteSwitchFriend = false;
    /**
     * Mirrors whether this anchor is in a co-stream attempt or session. Writes must go through
     * `setIsInTransChannelMode` so that plugin 108 is started or closed with it.
     */
    private boolean isInTransChannelMode=false;
    /**
     * Set when a video stream arrives while the audience metadata marks a trans co-stream. Cleared
     * when the last video stream stops. It gates `onVideoStreamStopCompatEvent`.
     */
    private boolean isTransChannelLianMaiOnStream = false;
    private final static int PAGE_SIZE = 20;
    /**
     * Heartbeat period in milliseconds. Together with `UNRESPONSED_TRANS_HEART_LIMIT`, about 20
     * unanswered beats at 5000 ms apart (roughly 100 seconds) trigger a local exit.
     */
    private final static int TRANS_HEART_BEAT_INTERVAL = 5000;
    /**
     * True from the moment a forward stream to the partner channel is requested until
     * `terminateTransChannelLianMaiStream` runs. Cancel handlers use it to choose a full
     * `cancel()` or `cancelBeforeEstablish()`.
     */
    private boolean isTransChannelEstablishStream = false;
    /**
     * 开启异构锁 入口标志
     */
    private int from;
    // 被邀请人处，对话框对应的邀请是否点过接受/拒绝
    private boolean reqPushConsumed = true;

    /**
     * Counts heartbeats sent since the last heartbeat response of business type 2. It is reset to
     * 0 by any such response, even a failed one, and by each cancel path.
     */
    private final static int UNRESPONSED_TRANS_HEART_LIMIT = 20;
    private int unResponsedHeartBeatTimes = 0;

    /**
     * Cached in the constructor. Its current live info supplies `authCid`, which fills both sid
     * and ssid of every outgoing request.
     */
    private IMobileLiveCore mobileLiveCore;

    private EventBinder mEventBinder;


    /**
     * Keys in the JSON extend strings exchanged with the server. `nLogicTag` carries the co-stream
     * type (also read as a plugin id). `szWarningText` carries a server tip shown instead of local
     * error tips. The rest carry cancel, refuse and inviter display details.
     */
    private static final String TRANS_LIANMAI_TYPE_KEY = "nLogicTag";
    private static final String TRANS_LIANMAI_FORCE_CANCLE_KEY = "bForceCancel";
    private static final String TRANS_LIANMAI_INVITE_TYPE = "invite_type";
    private static final String TRANS_LIANMAI_CANCLE_TYPE = "cancel_type";
    private final static String TRANS_LIANMAI_REFUSE_REASON = "reject_reason";
    private static final String TRANS_LIANMAI_WARNING_TEXT = "szWarningText";
    private static final String TRANS_LIANMAI_EXTEND_LOGO_URL = "ui_invite_headurl";
    private static final String TRANS_LIANMAI_EXTEND_NAME = "ui_invite_name";

    /**
     * Construction binds bus handlers, registers protocol classes, and registers this core for the
     * trans-channel max type so `onProtocolSuccess` receives those responses. The RxJava
     * subscription result is discarded, which the `CheckResult` suppression silences.
     */
    @SuppressLint("CheckResult")
    public ITransChannelLianMaiCoreImpl() {
        onEventBind();
        ITransChannelLianMaiProtocol.registerProtocols();

        // Registration must follow `registerProtocols`, so that responses of this max type can be
        // decoded into the typed response classes cast in `onProtocolSuccess`.
        ProtosMapper.registerAbstractCore(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI.longValue(), this);

        mobileLiveCore = CoreFactory.getCore(IMobileLiveCore.class);

        MLog.info(TAG, "ITransChannelLianMaiCoreImpl construct");

        // Observed on the Android main thread. When a video stream arrives and the audience
        // metadata says it is a trans co-stream, marks the stream as on and announces the
        // co-stream start; errors go to the shared error consumer.
        FlowRxBus.getInstance().register(VideoStreamArriveCompatEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoStreamArriveCompatEvent>() {
                    @Override
                    public void accept(VideoStreamArriveCompatEvent videoStreamArriveCompatEvent) throws Exception {
                        boolean isTransLianmai = AudienceMetadataManager.getInstance().isTransLianmai();
                        MLog.info(TAG, "tlm==SecondMicVideoStreamArrive, isTransLianmai=" + isTransLianmai);
                        if (isTransLianmai) {
                            setIsTransChannelLianMaiOnStream(true);
                            RxBus.getDefault().post(new IMobileLiveClient_onTransChannelLianMaiStart_EventArgs());
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * Self-rescheduling heartbeat. It queues its next run 5000 ms ahead before sending, so the
     * chain keeps going even if a send call returns early. Only `stopSendingHeartBeat` (removing
     * the task) ends the chain.
     */
    private Runnable sendTransHeartBeatTask = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG, "sendTransHeartBeatTask : send TransChannel lianmai heartbeat");
            YYTaskExecutor.execute(this, TRANS_HEART_BEAT_INTERVAL);
            sendTransChannelLianMaiHeartBeat();
        }
    };

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across rebinds. Binding attaches all `@BusEvent`
        // handlers in this class to their buses.
        if (mEventBinder == null) {
            mEventBinder = new ITransChannelLianMaiCoreImpl$$EventBinder();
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

    /**
     * Parses an optional extend string. Returns null for an empty or null string and for malformed
     * JSON, which is only logged. Callers must handle the null result.
     */
    private JSONObject getJSONExtend(String extend) {
        JSONObject extendInfo = null;
        try {
            if (!FP.empty(extend)) {
                extendInfo = new JSONObject(extend);
            }
        } catch (JSONException e) {
            MLog.info(TAG, "getJSONExtend error = " + e.getMessage());
        }
        return extendInfo;
    }

    /**
     * 请求异构锁 返回
     *
     * @param event
     */
    @BusEvent
    public void onInviteInterconnectResp(LinkMicRequestInviteInterconnectEvent event) {

        // State 1 is skipped. Every other state is processed only if the original request used
        // interconnect business type 2. The same request type serves both invite and
        // cancel-invite, told apart by `isCancelInvite`.
        if (event.state == 1) {
            return;
        } else {
            //业务类型相同才相应
            if (((Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq) event.originReq).interconnectBzType != 2) {
                return;
            }
        }
        MLog.info(TAG, "onInviteInterconnectResp, event = " + event);
        LinkMicRequestInviteInterconnectEvent rsp = event;
        JSONObject extend = getJSONExtend(rsp.extend);
        // A server warning text, if present, is shown here. In that case the local error tip below
        // is suppressed, so the user sees one message, not two.
        boolean tipSuccess = showPrompts(extend);
        int result = rsp.getCode();
        if (result != 0) {
            if (((Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq) rsp.originReq).isCancelInvite) {
                MLog.error(TAG, "tlm==SelfCancelTransLianMai Error, Code = " + result);
            } else {
                MLog.error(TAG, "tlm==SelfInviteTransLianMai Error, Code = " + result);
            }

            // Any failed invite or cancel leaves trans-channel mode, which also closes plugin 108.
            // Only a failed invite (not a failed cancel) is reported to listeners via the response
            // event.
            setIsInTransChannelMode(false);
            if (!tipSuccess) {
                handleTransChannelLianMaiErrorAndTip(result, rsp.getMsg());
            }

            if (!((Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq) rsp.originReq).isCancelInvite) {
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs(result));
            }
        } else {
            if (((Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq) rsp.originReq).isCancelInvite) {
                MLog.info(TAG, "tlm==SelfCancelTransLianMai Success");
                // Restores the regular co-stream switch to the value saved when the invite
                // succeeded. This is checked before the cancel calls below, which clear the mode.
                if (isInTransChannelMode()) {
                    CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(CoreFactory.getCore(ILianMaiCore.class).lianMaiSwitchBefore());
                }
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onTransConnectingEnd_EventArgs());
                // If a forward stream already exists, switch the UI back and run the full
                // `cancel()`, which also tears the stream down. Otherwise only the pending invite
                // and its heartbeat are dropped.
                if (isTransChannelEstablishStream) {
                    toUnTransChannelLianMaiMode();
                    cancel();
                } else {
                    cancelBeforeEstablish();
                }
                setIsInTransChannelMode(false);
            } else {
                MLog.info(TAG, "tlm==SelfInviteTransLianMai Success");
                // A successful invite starts heartbeats while waiting for the invitee. The current
                // visibility of the regular co-stream switch is saved before hiding it; reversing
                // these two steps would save `false` and lose the prior state.
                startSendingHeartBeat();
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs(result));
                CoreFactory.getCore(ILianMaiCore.class).setLianMaiSwitchBefore(CoreFactory.getCore(ILianMaiCore.class).isLianMaiSwitchShow());
                CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(false);
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onTransConnectingStart_EventArgs());
            }
        }

    }

    /**
     * 异构锁请求推送
     *
     * @param event
     */
    @BusEvent
    public void onInviteLiveInterconnectUnicast(LinkMicInviteLiveInterconnectUnicastEvent event) {
        // Ignored entirely when the remote config switch for trans-channel co-streaming is off,
        // and for other business types. The push is either the inviter cancelling or a new invite.
        if (getTransChannelLianmaiSwitch() == false) {
            return;
        }
        //业务类型相同才相应
        if (event.unicast.interconnectBzType != 2) {
            return;
        }
        MLog.info(TAG, "onInviteLiveInterconnectUnicast called, event = " + event + ", isTransChannelEstablishStream =" + isTransChannelEstablishStream);
        // Listeners get the cancel push first, with inviter uid and channel ids parsed from their
        // string form, before local state is torn down.
        if (event.unicast.isCancelInvite) {
            // 对方取消
            RxBus.getDefault().post(new ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs(event.unicast.inviterUserInfo.uid, Long.parseLong(event.unicast.inviterSid), Long.parseLong(event.unicast.inviterSsid)));
            // After the stream is up, a remote cancel is treated as the end of the session: it
            // shows a toast, restores the saved switch, leaves the co-stream UI, and runs the full
            // cancel.
            if (isTransChannelEstablishStream) {
                // 如果流已经建立,则中断异构锁
                MLog.info(TAG, "tlm==OldYY Close TransLianMai Unicast");
                showToast("对方已结束“一起播“");
                CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(CoreFactory.getCore(ILianMaiCore.class).lianMaiSwitchBefore());
                toUnTransChannelLianMaiMode();
                cancel();
            } else {
                // 如果流还未建立,则直接解除了
                MLog.info(TAG, "tlm==SecondMicCancelTransLianMai Unicast");
                // Before the stream exists there is nothing to tear down beyond the pending
                // invite, its heartbeat and the mode flag.
                cancelBeforeEstablish();
            }

        } else {
            //是否可被邀请
            boolean canBeInvited = checkCanBeInvited();
            // Invites are auto-refused while the channel PK plugin is active or the live type is
            // not one of the three allowed types. `refuseReason()` gives the inviter a reason only
            // in the PK case.
            if (!canBeInvited) {
                MLog.info(TAG, "tlm==SecondMicInviteTransLianMai Unicast, Self Can Not Be Invited, So Refuse");
                refuseTransChannelLianMai(event.unicast.inviterUserInfo.uid, Long.parseLong(event.unicast.inviterSid), Long.parseLong(event.unicast.inviterSsid), refuseReason());
                return;
            }

            MLog.info(TAG, "tlm==SecondMicInviteTransLianMai Unicast, Self Can Be Invited");
            // 对方邀请
            connectingTime = System.currentTimeMillis();
            // `connectingTime` is stamped above so the 15-second window in `isReqPushConsumed`
            // starts now. The anchor info object is reused and overwritten field by field.
            if (connectingInfo == null) {
                connectingInfo = new ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo();
            }
            connectingInfo.uid = new Uint32(event.unicast.inviterUserInfo.uid);
            connectingInfo.topCid = new Uint32(event.unicast.inviterSid);
            connectingInfo.subCid = new Uint32(event.unicast.inviterSsid);
            // The extend string is parsed here without `getJSONExtend`. Parse failures are logged
            // and leave `extend` null, which skips logo, name and type updates.
            JSONObject extend = null;
            try {
                extend = new JSONObject(event.unicast.extend);
            } catch (JSONException e) {
                MLog.info(TAG, "onInviteLiveInterconnectUnicast error e=" + e.getMessage());
            }
            if (extend != null && extend.has(TRANS_LIANMAI_EXTEND_LOGO_URL)) {
                connectingInfo.logoUrl = extend.optString(TRANS_LIANMAI_EXTEND_LOGO_URL);
            }

            if (extend != null && extend.has(TRANS_LIANMAI_EXTEND_NAME))
                connectingInfo.name = extend.optString(TRANS_LIANMAI_EXTEND_NAME);
            // The invitee also starts heartbeats while the accept dialog is pending.
            // `reqPushConsumed` is set to false so the dialog counts as unanswered until replied
            // to or 15 seconds pass.
            startSendingHeartBeat();
            updateLianMaiType(extend);
            reqPushConsumed = false;
            RxBus.getDefault().post(new ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs(connectingInfo.uid.longValue(), connectingInfo.topCid.longValue(), connectingInfo.subCid.longValue()));
            // The accept component is shown on the main thread. It reads `connectingInfo` when the
            // runnable runs, so a newer invite arriving first would change what it shows.
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    YiQiBoUtil.INSTANCE.showYiQiBoAcceptComponent(connectingInfo.uid.longValue(), connectingInfo.topCid.longValue(), connectingInfo.subCid.longValue());
                }
            });
        }
    }

    /**
     * 对方邀请后，我方回复接受/拒绝
     *
     * @param event
     */
    @BusEvent
    public void onReplyInviteLiveInterconnectResp(LinkMicRequestReplyInterconnectEvent event) {
        MLog.info(TAG, "onReplyInviteLiveInterconnectResp event = " + event);
        // Handles the server reply to our own accept or refuse. The original request's `isAccept`
        // tells which one it was.
        if (((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq) event.originReq).interconnectBzType
                != 2) {
            return;
        }

        LinkMicRequestReplyInterconnectEvent rsp = event;
        JSONObject extend = getJSONExtend(event.extend);
        // As in the invite response, a server warning replaces the local error tip. Any failure
        // also leaves trans-channel mode.
        boolean tipSuccess = showPrompts(extend);
        int result = rsp.getCode();
        if (result != 0) {

            if (((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq) rsp.originReq).isAccept) {
                MLog.error(TAG, "tlm==SelfAcceptTransLianMai Error, Code = " + result);
            } else {
                MLog.error(TAG, "tlm==SelfRefuseTransLianMai Error, Code =" + result);
            }
            setIsInTransChannelMode(false);
            if (!tipSuccess) {
                handleTransChannelLianMaiErrorAndTip(result, rsp.getMsg());
            }
        } else {
            if (((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq) rsp.originReq).isAccept) {
                MLog.info(TAG, "tlm==SelfAcceptTransLianMai Success");
                // On a successful accept, the inviter becomes the current partner. If a channel id
                // string fails to parse, the exception is only logged and the previous top/sub
                // values stay in place.
                currentLianmaiUid = ((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq) rsp.originReq).inviterUid;
                try {
                    currentLianmaiTopCid = Long.valueOf(((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq) rsp.originReq).inviterSid);
                    currentLianmaiSubCid = Long.valueOf(((Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq) rsp.originReq).inviterSsid);
                } catch (Throwable t) {
                    MLog.info(TAG, "get target info error!");
                }

                // The live type must be set to YI_QI_BO before establishing the stream, because
                // `establishTransChannelStream` reads the biz type to fill the forward parameter's
                // type.
                setLiveBizType(LiveBizType.YI_QI_BO);
                establishTransChannelStream(IMediaCoreCacheApi.getMediaCore().getCurrentLiveAppId(), currentLianmaiTopCid, currentLianmaiSubCid, -1);

                // After the stream is requested, the UI switches to co-stream mode, and the
                // regular co-stream switch is saved and then hidden, in that order.
                toTransChannelLianMaiMode();

                CoreFactory.getCore(ILianMaiCore.class).setLianMaiSwitchBefore(CoreFactory.getCore(ILianMaiCore.class).isLianMaiSwitchShow());
                CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(false);
            } else {
                MLog.info(TAG, "tlm==SelfRefuseTransLianMai Success");
                // A successful refuse drops the pending invite with `cancelBeforeEstablish`, which
                // already clears the mode flag before the switch check below.
                cancelBeforeEstablish();
                if (isInTransChannelMode()) {
                    CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(CoreFactory.getCore(ILianMaiCore.class).lianMaiSwitchBefore());
                }
                setIsInTransChannelMode(false);
            }

        }
    }

    @BusEvent
    /**
     * 发送请求后回复
     */
    public void onReplyInviteLiveInterconnectResultUnicast(LinkMicInviteLiveInterconnectResultUnicastEvent event) {

        MLog.info(TAG, "onReplyInviteLiveInterconnectResultUnicast called, event = " + event);

        // Push telling the inviter whether the invitee accepted. Like the invite push, it is
        // ignored when the remote switch is off or the business type is not 2.
        if (getTransChannelLianmaiSwitch() == false) {
            return;
        }
        if (event.unicast.interconnectBzType != 2) {
            return;
        }
        if (event.unicast.isAccept) {
            MLog.info(TAG, "tlm==SecondMicAcceptTransLianMai Unicast");
            // 对方同意
            JSONObject extendInfo = getJSONExtend(event.unicast.extend);
            // The `nLogicTag` value is treated as a plugin id. If it is non-empty, the plugin must
            // be ready, otherwise the whole co-stream is cancelled; an empty tag skips the check.
            String test = extendInfo == null ? "" : extendInfo.optString(TRANS_LIANMAI_TYPE_KEY);
            handlePluginLianMaiNotify(test);

            // Only an accept for our own stored connect id proceeds. A stale accept for an older
            // session still runs the plugin check above but sets up no stream.
            if (LinkMicRequestManager.getInstance().getConnectId().equals(event.unicast.connectId)) {
                updateLianMaiType(extendInfo);
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs());
                currentLianmaiUid = event.unicast.inviteeUserInfo.uid;
                currentLianmaiTopCid = Long.valueOf(event.unicast.inviteeSid);
                currentLianmaiSubCid = Long.valueOf(event.unicast.inviteeSsid);

                // Same setup order as the invitee side: set live type, forward the stream to the
                // invitee channel, then switch the UI.
                setLiveBizType(LiveBizType.YI_QI_BO);
                establishTransChannelStream(IMediaCoreCacheApi.getMediaCore().getCurrentLiveAppId(), currentLianmaiTopCid, currentLianmaiSubCid, -1);
                //通知流建立完毕
                toTransChannelLianMaiMode();
                // `from`, set through `setConnectFrom`, picks one of three statistic events for an
                // accepted invite. Any other value sends none.
                if (from == 1) {
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0029");
                } else if (from == 2) {
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0030");
                } else if (from == 3) {
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0031");
                }

            }

        } else {
            // 对方拒绝
            MLog.info(TAG, "tlm==SecondMicRefuseTransLianMai Unicast");
            // The refuse reason comes only from the extend key `reject_reason`. It stays empty
            // when the key or the extend is missing.
            String refuseReason = "";
            JSONObject extendInfo = getJSONExtend(event.unicast.extend);
            if (extendInfo != null && extendInfo.has(TRANS_LIANMAI_REFUSE_REASON)) {
                refuseReason = extendInfo.optString(TRANS_LIANMAI_REFUSE_REASON);
            }
            refuseCountDownList.put(event.unicast.inviteeUserInfo.uid, System.currentTimeMillis());
            // The refusal time is stored per invitee uid before cancelling, so
            // `getRefusedCountDownSeconds` can block re-inviting that anchor for 30 seconds.
            cancelBeforeEstablish();
            RxBus.getDefault().post(new ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs(event.unicast.inviteeUserInfo.uid, Long.valueOf(event.unicast.inviteeSid), Long.valueOf(event.unicast.inviteeSsid), refuseReason));
        }
    }

    /**
     * Shared end-of-session handling for our own close response and a remote close update. A
     * non-zero result only leaves the mode and tips, while 0 runs the same teardown as a
     * successful cancel.
     */
    private void closeLinkMic(int result, JSONObject extend) {
        boolean tipSuccess = showPrompts(extend);
        if (result != 0) {
            MLog.error(TAG, "onLinkMicRequestCloseInterconnectEvent error : result=" + result);
            setIsInTransChannelMode(false);
            if (!tipSuccess) {
                handleTransChannelLianMaiErrorAndTip(result, null);
            }
        } else {
            // The saved co-stream switch is restored only while still in mode. Then the stream is
            // torn down fully if it was established, or the pending invite is dropped.
            if (isInTransChannelMode()) {
                CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(CoreFactory.getCore(ILianMaiCore.class).lianMaiSwitchBefore());
            }
            RxBus.getDefault().post(new ITransChannelLianMaiClient_onTransConnectingEnd_EventArgs());
            if (isTransChannelEstablishStream) {
                toUnTransChannelLianMaiMode();
                cancel();
            } else {
                cancelBeforeEstablish();
            }
            setIsInTransChannelMode(false);
        }
    }

    @BusEvent
    public void onLinkMicLiveInterconnectInfoUnicastEvent(LinkMicLiveInterconnectInfoUnicastEvent event) {
        Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo connectingInfo = event.unicast.connectingInfo;
        // Recovery path for an anchor whose own co-stream session is reported by the server while
        // no forward stream exists locally. It is skipped for other business types, other users, a
        // missing info block, or an already established stream.
        if (event.unicast.interconnectBzType != 2
                || event.unicast.uid != LoginUtil.getUid()
                || connectingInfo == null
                || isTransChannelEstablishStream) {
            return;
        }
        Lpfm2ClientLiveinterconnect.LiveInterconnectInfo[] connectInfos = connectingInfo.connectInfos;
        // Recovery also requires at least one connect entry and a publisher that is actively
        // publishing video.
        Publisher.VideoState videoState = StreamPublisherManager.getInstance().getVideoState();
        if (null == connectInfos || connectInfos.length == 0 || videoState != Publisher.VideoState.Publishing) {
            return;
        }
        // The first entry whose uid is not our own becomes the partner. If the login uid is 0 or
        // negative, every entry is skipped and nothing is recovered.
        for (Lpfm2ClientLiveinterconnect.LiveInterconnectInfo connectInfo : connectInfos) {
            if (connectInfo.user.uid == LoginUtil.getUid()
                    || LoginUtil.getUid() <= 0) {
                continue;
            }
            // The partner fields are set even when no plugin is active. In that case the stream is
            // not re-established but the ids remain for later cancel calls.
            currentLianmaiUid = connectInfo.user.uid;
            currentLianmaiTopCid = Long.parseLong(connectInfo.sid);
            currentLianmaiSubCid = Long.parseLong(connectInfo.ssid);

            // The activated plugin's Android id is passed as the plugin id.
            // `recoveryTransChannelVideo` only acts when that id is "3".
            SinglePluginInfo currentPlugin = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();
            if (null != currentPlugin) {
                recoveryTransChannelVideo(String.valueOf(currentPlugin.getAndroidId()), currentLianmaiTopCid, currentLianmaiSubCid, "", null);
            }
            break;
        }
    }

    @BusEvent
    public void onLiveInterconnectUpdateUnicast(LinkMicLiveInterconnectUpdateUnicastEvent event) {
        MLog.info(TAG, "onLiveInterconnectUpdateUnicast called, event = " + event);
        // Updates caused by our own operations are ignored, since our own close response is
        // handled by `onLinkMicRequestCloseInterconnectEvent`.
        if (event.unicast.interconnectBzType != 2
                || event.unicast.operateUid == LoginUtil.getUid()) {
            return;
        }
        Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[] infos = event.unicast.updateInfos;
        // Matches entries by comparing the string sid and ssid with the decimal form of the
        // current partner ids. For example, partner top cid 12345 matches only sid "12345".
        for (int i = 0; i < infos.length; i++) {
            if (!infos[i].sid.equals(String.valueOf(currentLianmaiTopCid)) || !infos[i].ssid.equals(String.valueOf(currentLianmaiSubCid))) {
                continue;
            }
            // Connect status 2 on the partner's channel ends the session locally as if a close had
            // succeeded with result 0. The toast only appears for YI_QI_BO sessions, and only the
            // first matching entry is handled.
            if (infos[i].connectStatus == 2) {
                MLog.info(TAG, "tlm==SecondMicCloseTransLianMai Unicast");

                if (LiveBizTypeHolder.getInstance().getLiveBizType() == LiveBizType.YI_QI_BO) {
                    showToast("对方已结束“一起播“");
                }

                closeLinkMic(0, null);
                break;
            }
        }
    }

    /**
     * Posts the toast to the main thread, so it can be called from any bus thread. `showPrompts`
     * and the error-tip method call `Toast` directly instead.
     */
    private void showToast(String msg) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicConfig.getInstance().getAppContext(), msg, 0).show();
            }
        });
    }

    @BusEvent
    public void onLinkMicRequestCloseInterconnectEvent(LinkMicRequestCloseInterconnectEvent event) {
        MLog.info(TAG, "onLinkMicRequestCloseInterconnectEvent called, event = " + event);

        // Response to our own close request. State 1 and other business types are skipped as in
        // the other request handlers.
        if (event.state == 1) {
            return;
        } else {

            //业务类型相同才相应
            if (((Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq) event.originReq).interconnectBzType != 2) {
                return;
            }
        }
        // The "ended" toast and the success log are issued before the result code is checked, so
        // they also appear when the close failed.
        showToast("“一起播”已结束");
        MLog.info(TAG, "tlm==SelfCloseTransLianMai Success");
        // The extend, and therefore any warning text, is taken from the original close request,
        // not from the response.
        closeLinkMic(event.getCode(), getJSONExtend(((Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq) event.originReq).extend));
    }

    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        Uint32 minType = entProtocol.getMinType();
        // Dispatches entertainment-protocol responses by min type. Each branch posts its event
        // only when `result` is 0; failures are just logged.
        if (minType.equals(MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_TARGET_LIST_RSP)) {
            TransChannelLianMaiInviteListRsp rsp = (TransChannelLianMaiInviteListRsp) entProtocol;

            MLog.info(TAG, "onReceive: TransChannelLianMaiInviteListRsp rsp = " + rsp.toString());
            if (rsp.result.intValue() == 0) {
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs(rsp.result.intValue(), rsp.type.intValue(), rsp.pageIndex.intValue(), rsp.totalNum.intValue(), rsp.list));
            }
        } else if (minType.equals(MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_GET_INVITE_SWITCH_RSP)) {
            TransChannelLianMaiGetInviteSwitchRsp rsp = (TransChannelLianMaiGetInviteSwitchRsp) entProtocol;

            MLog.info(TAG, "onReceive: TransChannelLianMaiGetInviteSwitchRsp rsp = " + rsp.toString());
            if (rsp.result.intValue() == 0) {
                // Each switch is on when its map value is 1. The map must hold both keys, because
                // a missing entry makes `intValue()` fail.
                mInviteSwitchAll = ((Uint32) rsp.switchMap.get(TransChannelLianMaiInviteSwitchType.ALLOW_ALL)).intValue() == 1;
                mInviteSwitchFriend = ((Uint32) rsp.switchMap.get(TransChannelLianMaiInviteSwitchType.ONLY_ALLOW_FRIEND)).intValue() == 1;
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs());
            }
        } else if (minType.equals(MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_AUTH_RSP)) {
            TransChannelLianMaiAuthRsp rsp = (TransChannelLianMaiAuthRsp) entProtocol;

            MLog.info(TAG, "onReceive: TransChannelLianMaiAuthRsp rsp = " + rsp.toString());
            if (rsp.result.intValue() == 0) {
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs(rsp.authResultCode.intValue()));
            }
        } else if (minType.equals(MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_SEARCH_ANCHOR_RSP)) {
            TransChannelLianMaiSearchAnchorRsp rsp = (TransChannelLianMaiSearchAnchorRsp) entProtocol;

            MLog.info(TAG, "onReceive: TransChannelLianMaiSearchAnchorRsp rsp = " + rsp.toString());
            if (rsp.result.intValue() == 0) {
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs(rsp.searchResultCode.intValue(), rsp.anchorInfo));

            }
        }
    }

    /**
     * Re-establishes a co-stream to sid/ssid after recovery, but only for plugin id "3". Any other
     * id is logged as an error and changes nothing.
     */
    public void recoveryTransChannelVideo(String pluginId, long sid, long ssid, String sessionId, Map<String, String> extendInfo) {
        MLog.info(TAG, "tlm==Recovery TransChannelVideo, pluginId = " + pluginId + ", sid = " + sid + ", ssid = " + ssid);

        // Sets both the media-core live type and the local co-stream type to YI_QI_BO and notifies
        // listeners as if the target had accepted.
        if ("3".equals(pluginId)) {
            setLiveBizType(LiveBizType.YI_QI_BO);
            setLianmaiType(TransChannelLianMaiType.YI_QI_BO);
            RxBus.getDefault().post(new ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs());

            // Stopping first removes any queued heartbeat run, so restarting does not leave two
            // self-rescheduling chains sending double beats.
            stopSendingHeartBeat();
            startSendingHeartBeat();
            // The stream setup and UI switch follow the same order as a fresh accept.
            establishTransChannelStream(IMediaCoreCacheApi.getMediaCore().getCurrentLiveAppId(), sid, ssid, -1);
            //通知流建立完毕
            toTransChannelLianMaiMode();

        } else {
            MLog.error(TAG, "plugin is not exist return");
        }
    }

    /**
     * Sets the live type on the media core. The biz type read by `establishTransChannelStream`
     * comes from `LiveBizTypeHolder`, so callers rely on the media core keeping that holder in
     * step.
     */
    public void setLiveBizType(LiveBizType type) {
        IMediaCoreCacheApi.getMediaCore().setLiveType(type);
    }

    @Override
    public void establishTransChannelStream(int appId, long sid, long subSid, int lineid) {
        // The forward type is taken from the current biz type. `appId` and `lineid` appear only in
        // the log.
        LiveBizType liveBizType = LiveBizTypeHolder.getInstance().getLiveBizType();
        MLog.info(TAG, "tlm==establishTransChannelStream, liveBizType = " + liveBizType + ", sid = " + sid + ", subSid = " + subSid);
        RxBus.getDefault().post(new ILianMaiClient_onEstablishTransChannelStreamBefore_EventArgs());
        // The flag is set before forwarding starts, so cancel handlers that run next already take
        // the established-stream path.
        isTransChannelEstablishStream = true;
        List<ChannelNum> channelNums = new ArrayList<>();
        // Forwards to exactly one channel: the partner's sid/subSid as strings.
        channelNums.add(new ChannelNum(String.valueOf(sid), String.valueOf(subSid), 3));
        ForwardStreamParam param = new ForwardStreamParam();
        param.setChannelNum(channelNums);
        param.setType(liveBizType.getType());
        param.setLiveConfigSwitchCallback(new AnchorLiveConfigSwitchCallbackImpl());
        // Publishes the co-stream metadata flags (value 1) alongside the stream before forwarding
        // begins. `terminateTransChannelLianMaiStream` publishes them again with 0.
        Map<Short, Integer> metaData = generateMetaData(true);
        StreamPublisherManager.getInstance().setExtraMetaData(metaData);
        IMediaCoreCacheApi.getMediaCore().transSidForward(param);

        MLog.info(TAG, "establishTransChannelStream : " + appId + " " + sid + " " + subSid + " " + lineid + "，liveBizType" + liveBizType + " finish");
    }

    /**
     * Builds the extra stream metadata: key 100 is always 0, and keys 105 and 83 both carry 1
     * while co-streaming and 0 otherwise.
     */
    private Map<Short, Integer> generateMetaData(boolean isTranLianmai) {
        int flag = isTranLianmai ? 1 : 0;
        Map<Short, Integer> sdkMetaData = new HashMap<>();
        sdkMetaData.put((short) 100, 0);
        sdkMetaData.put((short) 105, flag);
        sdkMetaData.put((short) 83, flag);
        return sdkMetaData;
    }


    public int getLianmaiType() {
        return lianmaiType;
    }

    /**
     * Logs and stores the type. Unlike `updateLianMaiType`, it posts no start event.
     */
    public void setLianmaiType(int lianmaiType) {
        MLog.info(TAG, "setLianmaiType: lianmaiType:%d", lianmaiType);
        this.lianmaiType = lianmaiType;
    }

    public int getLianMaiTypeForFlowServer() {
        return lianMaiTypeForFlowServer;
    }

    /**
     * Maps the numeric type to the first `LiveBizType` whose `getType()` equals it. If none match,
     * YI_QI_BO is used. The result is stored in the holder and the raw number is kept for the flow
     * server.
     */
    @Override
    public void setLianMaiTypeForFlowServer(int lianMaiType) {
        MLog.info(TAG, "setLianMaiTypeForFlowServer: lianMaiType:%d", lianMaiType);
        LiveBizType liveBizType = LiveBizType.YI_QI_BO;
        for (LiveBizType value : LiveBizType.values()) {
            if (lianMaiType == value.getType()) {
                liveBizType = value;
                break;
            }
        }
        LiveBizTypeHolder.getInstance().setLiveBizType(liveBizType);
        this.lianMaiTypeForFlowServer = lianMaiType;
    }

    /**
     * Queues the heartbeat task to run without delay. Calling this while a chain is already
     * running adds a second chain, which is why recovery stops first.
     */
    public void startSendingHeartBeat() {
        MLog.info(TAG, "startSendingHeartBeat");
        YYTaskExecutor.execute(sendTransHeartBeatTask);
    }

    /**
     * Removes the queued heartbeat run, which ends the self-rescheduling chain.
     */
    public void stopSendingHeartBeat() {
        MLog.info(TAG, "stopSendingHeartBeat");
        YYTaskExecutor.removeTask(sendTransHeartBeatTask);
    }

    /**
     * Returns true whenever the extend has the warning key, even if its text is empty. For
     * example, `{"szWarningText":""}` shows nothing but still suppresses the local error tip.
     */
    private boolean showPrompts(JSONObject extend) {
        if (extend != null && extend.has(TRANS_LIANMAI_WARNING_TEXT)) {
            String tips = extend.optString(TRANS_LIANMAI_WARNING_TEXT);
            if (!FP.empty(tips)) {
                Toast.makeText(BasicConfig.getInstance().getAppContext(), tips, 0).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Gate run when an accept carries a plugin id. A ready plugin keeps heartbeats running, while
     * any other state cancels the whole co-stream, including stream teardown.
     */
    private void handlePluginLianMaiNotify(String pluginId) {

        if (!FP.empty(pluginId)) {
            if (CoreApiManager.getInstance().getApi(IPluginRenderApi.class).getPluginState(pluginId) == IPluginRenderApi.State.READY_STATE) {
                MLog.info(TAG, "handlePluginLianMaiNotify basketball ready startSendingHeartBeat.");
                startSendingHeartBeat();
            } else {
                MLog.info(TAG, "handlePluginLianMaiNotify basketball not ready, cancel.");
                cancel();
            }
        }
    }

    /**
     * Translates known server error codes into a toast. Unknown codes, and 0x68 (which only logs),
     * leave `tip` empty, so no toast appears.
     */
    private void handleTransChannelLianMaiErrorAndTip(int errorCode, String msg) {
        MLog.info(TAG, "handleTransChannelLianMaiError, code = " + errorCode + ", msg = " + msg);
        String tip = "";
        switch (errorCode) {
            case 0x66:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：对方违规次数超限，无法进行连麦");
                tip = "对方违规次数超限";
                break;
            case 0x67:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：对方用户信息不一致");
                tip = "对方用户信息不一致";
                break;
            case 0x68:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：连麦已被取消");
                break;
            case 0x69:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：错误操作");
                tip = "错误操作";
                break;
            case 0x6a:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：会话状态不一致");
                tip = "会话状态不一致";
                break;
            case 0x6b:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：对方不接受非好友邀请");
                tip = "对方不接受非好友邀请";
                break;
            case 0x6c:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：业务限流");
                tip = "业务限流";
                break;
            case 0x6d:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：业务码非法");
                tip = "业务码非法";
                break;
            case 0x6e:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：会话ID格式非法");
                tip = "会话ID格式非法";
                break;
            case 14002:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：对方正在进行连麦");
                tip = "对方正在进行连麦";
                break;
            case 14007:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：对方未开播");
                tip = "对方未开播";
                break;
            // For 14012 the server's message wins when present; otherwise the built-in text is
            // used.
            case 14012:
                MLog.info(TAG, "handleTransChannelLianMaiError : 请求失败：对方正在互动中，稍后再试");
                if (!TextUtils.isEmpty(msg)) {
                    tip = msg;
                } else {
                    tip = "对方正在互动中，稍后再试";
                }
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), tip, 0).show();
        }
    }

    /**
     * Reads the type from `nLogicTag` when present. A changed value posts the co-stream start
     * event, while an unchanged or missing value posts nothing.
     */
    void updateLianMaiType(JSONObject extendInfo) {
        if (extendInfo != null && extendInfo.has(TRANS_LIANMAI_TYPE_KEY)) {
            MLog.info(TAG, "updateLianMaiType TYPE = %d", lianmaiType);
            int tempType = extendInfo.optInt(TRANS_LIANMAI_TYPE_KEY);
            if (lianmaiType != tempType) {
                lianmaiType = tempType;
                RxBus.getDefault().post(new IMobileLiveClient_onTransChannelLianMaiStart_EventArgs());
            }
            lianmaiType = tempType;
        }
    }

    /**
     * Teardown for a session without an established stream. It resets counters and heartbeat,
     * sends a cancel-invite for the current partner, and resets both types and the mode. It does
     * not clear the partner ids or the connect id.
     */
    @Override
    public void cancelBeforeEstablish() {
        MLog.info(TAG, "cancelBeforeEstablish: ");
        unResponsedHeartBeatTimes = 0;
        inviteTimes = 0;
        stopSendingHeartBeat();
        cancelCurrentTransChannelLianMai();
        lianmaiType = TransChannelLianMaiType.DEFAULT;
        lianMaiTypeForFlowServer = 0;
        setIsInTransChannelMode(false);
    }

    /**
     * Full teardown with a cancel type. Unlike `cancel()`, the current session is closed with an
     * end type mapped from `cancelType` rather than a cancel-invite. After stopping the stream it
     * resets types and mode and switches the UI back.
     */
    public void cancel(String cancelType) {
        MLog.info(TAG, "cancel type = %s", cancelType);
        unResponsedHeartBeatTimes = 0;
        inviteTimes = 0;
        stopSendingHeartBeat();
        cancelAndResetLianmai(cancelType);
        lianmaiType = TransChannelLianMaiType.DEFAULT;
        lianMaiTypeForFlowServer = 0;
        setIsInTransChannelMode(false);
        toUnTransChannelLianMaiMode();
    }

    //取消 并恢复业务类型为普通模式
    public void cancel() {
        MLog.info(TAG, "cancel transLianMai");
        unResponsedHeartBeatTimes = 0;
        inviteTimes = 0;
        stopSendingHeartBeat();
        cancelAndResetLianmai();
        lianmaiType = TransChannelLianMaiType.DEFAULT;
        lianMaiTypeForFlowServer = 0;
        setIsInTransChannelMode(false);
        toUnTransChannelLianMaiMode();
    }

    /**
     * Chooses how to end the session. Without a connect id or with any partner id at 0, it
     * force-cancels everything; otherwise it cancels the current partner. In both cases it stops
     * all forwarding.
     */
    void cancelAndResetLianmai() {
        MLog.info(TAG, "cancelAndResetLianmai()");
        // These partner fields are read here and by the cancel calls before being zeroed below.
        // Reordering the reset above the calls would make every cancel target uid 0.
        if (StringUtils.isEmpty(LinkMicRequestManager.getInstance().getConnectId())
                || currentLianmaiUid == 0
                || currentLianmaiTopCid == 0
                || currentLianmaiSubCid == 0) {
            cancelAllTransChannelLianMai();
        } else {
            cancelCurrentTransChannelLianMai();
        }
        // All -1 arguments make `terminateTransChannelLianMaiStream` stop every forward instead of
        // a single sid/subSid pair.
        terminateTransChannelLianMaiStream(-1, -1L, -1L, -1);
        // After teardown, zero ids and a reset connect id mark "no session", which the next
        // `cancelAndResetLianmai` call relies on.
        currentLianmaiUid = 0;
        currentLianmaiTopCid = 0;
        currentLianmaiSubCid = 0;
        LinkMicRequestManager.getInstance().resetConnectId();
    }

    /**
     * Same decision and reset as `cancelAndResetLianmai()`, except that the current session is
     * closed through the typed cancel, whose type is mapped to a close end type.
     */
    void cancelAndResetLianmai(String cancelType) {
        MLog.info(TAG, "cancelAndResetLianmai()");
        if (StringUtils.isEmpty(LinkMicRequestManager.getInstance().getConnectId())
                || currentLianmaiUid == 0
                || currentLianmaiTopCid == 0
                || currentLianmaiSubCid == 0) {
            cancelAllTransChannelLianMai();
        } else {
            cancelCurrentTransChannelLianMai(cancelType);
        }
        terminateTransChannelLianMaiStream(-1, -1L, -1L, -1);
        currentLianmaiUid = 0;
        currentLianmaiTopCid = 0;
        currentLianmaiSubCid = 0;
        LinkMicRequestManager.getInstance().resetConnectId();
    }

    @Override
    public boolean isInTransChannelMode() {
        MLog.info(TAG, "isInTransChannelMode : %b", isInTransChannelMode);
        return isInTransChannelMode;
    }

    /**
     * Every call posts a start or close event for plugin 108, even when the value does not change.
     * Repeated `false` calls from teardown paths therefore post repeated close events.
     */
    void setIsInTransChannelMode(boolean isInMode) {
        MLog.info(TAG, "setIsInTransChannelMode : %b", isInMode);
        isInTransChannelMode = isInMode;
        if (isInMode) {
            //通知进入异构锁
            RxBus.getDefault().post(new IPluginCenterClient_notifyStartByPluginId_EventArgs(108L));
        } else {
            //通知退出异构锁
            RxBus.getDefault().post(new IPluginCenterClient_closePluginByPluginId_EventArgs(108L));
        }
    }

    /**
     * Enters trans-channel mode before the request is sent, records the target as current partner,
     * and puts the type as a string under `nLogicTag`. If building the JSON fails, the invite is
     * sent without extend.
     */
    @Override
    public void startTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid, int lianmaiType) {
        MLog.info(TAG, "tlm==reqStartTransChannelLianMai, targetUid : " + targetUid + ", targetTopCid : " + targetTopCid + ", targetSubCid : " + targetSubCid);
        setIsInTransChannelMode(true);
        String data = null;
        try {
            JSONObject extend = new JSONObject();
            extend.put(TRANS_LIANMAI_TYPE_KEY, String.valueOf(lianmaiType));
            data = extend.toString();
        } catch (JSONException e) {
            MLog.info(TAG, "startTransChannelLianMai set extend error!");
        }
        // The target is stored as partner at invite time, so a cancel issued before any reply
        // still addresses it.
        currentLianmaiUid = targetUid;
        currentLianmaiTopCid = targetTopCid;
        currentLianmaiSubCid = targetSubCid;
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req =
                createTransChannelLinkMicReq(targetUid, targetTopCid, targetSubCid, data);
        if (req != null) {
            LinkMicRequestManager.getInstance().inviteLiveInterconnect(req);
        }
    }

    /**
     * Builds an invite from our own channel to the target. Both inviter sid and ssid are our
     * `authCid`, the business type is 2, and `extend` is left at the proto default when null.
     */
    public Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq createTransChannelLinkMicReq(long targetUid, long targetTopCid, long targetSubCid, String extend) {
        MobileLiveInfo info = mobileLiveCore.getCurrentMobileLiveInfo();

        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req = new Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq();
        req.inviterSid = String.valueOf(info.authCid);
        req.inviterSsid = String.valueOf(info.authCid);
        req.inviteType = 1;
        // 业务类型
        req.interconnectBzType = 2;
        req.mediaType = 0;
        // 被邀请人的UID，SID,SSID
        req.inviteeUid = targetUid;
        req.inviteeSid = String.valueOf(targetTopCid);
        req.inviteeSsid = String.valueOf(targetSubCid);
        if (extend != null) {
            req.extend = extend;
        }
        return req;
    }

    /**
     * Cancel reuses the invite request with `isCancelInvite` set, so its result also arrives in
     * `onInviteInterconnectResp`, on the cancel branch. The mode is cleared before sending.
     */
    public void cancelTransChannelLinkMic(long targetUid, long targetTopCid, long targetSubCid, String extend) {
        MLog.info(TAG, "sendReq cancelTransChannelLinkMic");
        setIsInTransChannelMode(false);
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req =
                createTransChannelLinkMicReq(targetUid, targetTopCid, targetSubCid, extend);
        req.isCancelInvite = true;
        req.cancelType = 0;
        LinkMicRequestManager.getInstance().inviteLiveInterconnect(req);
    }


    /**
     * Closes the live session identified by the stored connect id, on behalf of our uid and
     * channel. Nothing is sent when our `authCid` is 0.
     */
    public void closeTransChannelLinkMic(long targetUid, long targetTopCid, long targetSubCid, int endType, String extend) {

        MobileLiveInfo info = mobileLiveCore.getCurrentMobileLiveInfo();
        MLog.info(TAG, "sendReq closeTransChannelLinkMic, sid = " + info.authCid);
        if (info.authCid == 0) {
            MLog.warn(TAG, "sendReq closeTransChannelLinkMic, Invalid Sid, Ignore");
            return;
        }
        Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq req = new Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq();
        // 业务类型
        req.interconnectBzType = 2;
        // 关闭者 UID
        req.closeUid = LoginUtil.getUid();
        // 连麦会话 ID
        req.connectId = LinkMicRequestManager.getInstance().getConnectId();
        // 结束类型
        req.endType = endType;
        req.sid = String.valueOf(info.authCid);
        req.ssid = String.valueOf(info.authCid);
        if (extend != null) {
            req.extend = extend;
        }
        LinkMicRequestManager.getInstance().closeLiveInterconnect(req);
    }

    /**
     * Maps a cancel-type string to a close end type: manual 0, auto 6, timeout 1, exit 8. Any
     * other string sends 0. `oldType` must be non-null because `equals` is called on it.
     */
    public void closeTransChannelLinkMic(long targetUid, long targetTopCid, long targetSubCid, String oldType, String extend) {

        int endType = 0;
        if (oldType.equals(TransChannelLianMaiCancelType.MANUAL_CANCEL)) {
            endType = 0;
        } else if (oldType.equals(TransChannelLianMaiCancelType.AUTO_CANCEL)) {
            endType = 6;
        } else if (oldType.equals(TransChannelLianMaiCancelType.TIME_OUT_CANCEL)) {
            endType = 1;
        } else if (oldType.equals(TransChannelLianMaiCancelType.EXIT_CANCEL)) {
            endType = 8;
        }
        closeTransChannelLinkMic(targetUid, targetTopCid, targetSubCid, endType, extend);
    }

    /**
     * Reply to a received invite. The inviter fields come from the arguments, the invitee fields
     * are our own `authCid`, and the session is the stored connect id. The result returns in
     * `onReplyInviteLiveInterconnectResp`.
     */
    public void replyTransChannelLinkMic(long targetUid, long targetTopCid, long targetSubCid, boolean isAccept, String extend) {
        MLog.info(TAG, "sendReq replyTransChannelLinkMic, isAccept = " + isAccept);
        MobileLiveInfo info = mobileLiveCore.getCurrentMobileLiveInfo();
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq req = new Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq();
        // 业务类型
        req.interconnectBzType = 2;
        req.mediaType = 0;
        // 连麦会话 ID
        req.connectId = LinkMicRequestManager.getInstance().getConnectId();
        // 邀请者SID SSID
        req.inviterSid = String.valueOf(targetTopCid);
        req.inviterSsid = String.valueOf(targetSubCid);
        // 邀请者UID
        req.inviterUid = targetUid;
        // 被邀请者SID SSID
        req.inviteeSid = String.valueOf(info.authCid);
        req.inviteeSsid = String.valueOf(info.authCid);
        req.refuseType = 0;
        req.isAccept = isAccept;
        if (extend != null) {
            req.extend = extend;
        }
        LinkMicRequestManager.getInstance().replyInviteLiveInterconnect(req);
    }


    @Override
    public void refuseTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid) {
        MLog.info(TAG, "refuseTransChannelLianMai, targetUid : " + targetUid + ", targetTopCid : " + targetTopCid + ", targetSubCid : " + targetSubCid);
        replyTransChannelLinkMic(targetUid, targetTopCid, targetSubCid, false, null);
    }

    /**
     * Refuse with a reason placed under `reject_reason` in the extend. The inviter reads it in
     * `onReplyInviteLiveInterconnectResultUnicast`. If JSON building fails, the reply goes out
     * without extend.
     */
    public void refuseTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid, String refuseReason) {
        MLog.info(TAG, "refuseTransChannelLianMai, targetUid : " + targetUid + ", targetTopCid : " + targetTopCid + ", targetSubCid : " + targetSubCid + ",refuseReason=" + refuseReason);
        String data = null;
        try {
            JSONObject extend = new JSONObject();
            extend.put(TRANS_LIANMAI_REFUSE_REASON, refuseReason);
            data = extend.toString();
        } catch (JSONException e) {
            MLog.info(TAG, "refuseTransChannelLianMai extend error");
        }
        replyTransChannelLinkMic(targetUid, targetTopCid, targetSubCid, false, data);
    }

    /**
     * Trans-channel mode is entered before the accept is sent. A failed reply response clears it
     * again.
     */
    @Override
    public void acceptTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid) {
        setIsInTransChannelMode(true);
        MLog.info(TAG, "acceptTransChannelLianMai, targetUid : " + targetUid + ", targetTopCid : " + targetTopCid + ", targetSubCid : " + targetSubCid);
        replyTransChannelLinkMic(targetUid, targetTopCid, targetSubCid, true, null);
    }

    @Override
    public void cancelTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid) {
        MLog.info(TAG, "cancelTransChannelLianMai, targetUid : " + targetUid + ", targetTopCid : " + targetTopCid + ", targetSubCid : " + targetSubCid);
        cancelTransChannelLinkMic(targetUid, targetTopCid, targetSubCid, null);
    }


    /**
     * Cancel-invite carrying the type under `cancel_type` in the extend.
     */
    @Override
    public void cancelTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid, String type) {
        MLog.info(TAG, "cancelTransChannelLianMai, targetUid : " + targetUid + ", targetTopCid : " + targetTopCid + ", targetSubCid : " + targetSubCid + "，type=" + type);
        String extend = null;
        try {
            JSONObject data = new JSONObject();
            data.put(TRANS_LIANMAI_CANCLE_TYPE, type);
            extend = data.toString();
        } catch (JSONException e) {
            MLog.info(TAG, "cancelTransChannelLianMai extend error");
        }
        cancelTransChannelLinkMic(targetUid, targetTopCid, targetSubCid, extend);
    }

    /**
     * Sends a cancel-invite to the stored partner. If no partner is set, the ids are all 0.
     */
    public void cancelCurrentTransChannelLianMai() {
        MLog.info(TAG, "cancelCurrentTransChannelLianMai, targetUid : " + currentLianmaiUid + ", targetTopCid : " + currentLianmaiTopCid + ", targetSubCid : " + currentLianmaiSubCid);
        cancelTransChannelLinkMic(currentLianmaiUid, currentLianmaiTopCid, currentLianmaiSubCid, null);
    }

    /**
     * Despite its name, this sends a close request for the session, not a cancel-invite. The type
     * goes both into the extend and through the string-to-end-type mapping.
     */
    @Override
    public void cancelCurrentTransChannelLianMai(String type) {
        MLog.info(TAG, "cancelCurrentTransChannelLianMai, targetUid : " + currentLianmaiUid + ", targetTopCid : " + currentLianmaiTopCid + ", targetSubCid : " + currentLianmaiSubCid + "，type=" + type);
        String extend = null;
        try {
            JSONObject data = new JSONObject();
            data.put(TRANS_LIANMAI_CANCLE_TYPE, type);
            extend = data.toString();
        } catch (JSONException e) {
            MLog.info(TAG, "cancelTransChannelLianMai extend error");
        }
        closeTransChannelLinkMic(currentLianmaiUid, currentLianmaiTopCid, currentLianmaiSubCid, type, extend);
    }

    /**
     * Int variant: the type is sent directly as the close end type and is also written under
     * `cancel_type` in the extend.
     */
    public void closeCurrentTransChannelLianMai(int type) {
        MLog.info(TAG, "closeCurrentTransChannelLianMai, targetUid : " + currentLianmaiUid + ", targetTopCid : " + currentLianmaiTopCid + ", targetSubCid : " + currentLianmaiSubCid);
        String extend = null;
        try {
            JSONObject data = new JSONObject();
            data.put(TRANS_LIANMAI_CANCLE_TYPE, type);
            extend = data.toString();
        } catch (JSONException e) {
            MLog.info(TAG, "cancelTransChannelLianMai extend error");
        }
        closeTransChannelLinkMic(currentLianmaiUid, currentLianmaiTopCid, currentLianmaiSubCid, type, extend);
    }

    /**
     * 关闭当前会话
     */
    public void cancelAllTransChannelLianMai() {
        // Closes the current session with type "1", then sends a cancel-invite to uid and channels
        // 0 with `bForceCancel` set. Both requests are sent regardless of each other's outcome.
        MLog.info(TAG, "cancelAllTransChannelLianMai");
        cancelCurrentTransChannelLianMai("1");
        String extend = null;
        try {
            JSONObject data = new JSONObject();
            data.put(TRANS_LIANMAI_FORCE_CANCLE_KEY, "1");
            extend = data.toString();
        } catch (JSONException e) {
            MLog.info(TAG, "cancelTransChannelLianMai extend error");
        }
        cancelTransChannelLinkMic(0, 0, 0, extend);
    }

    /**
     * Converts each switch entry to the protocol's unsigned types. An empty map sends a request
     * with no entries. The server reply is not handled in `onProtocolSuccess`.
     */
    @Override
    public void setTransChannelLianMaiInviteSwitch(Map<Integer, Integer> switchTypeMap) {
        MLog.info(TAG, "setTransChannelLianMaiSwitch, switchType:" + switchTypeMap);
        TransChannelLianMaiInviteSetSwitchReq req = new TransChannelLianMaiInviteSetSwitchReq();
        for (Map.Entry<Integer, Integer> entry : switchTypeMap.entrySet()) {
            req.switchTypeMap.put(new Uint8(entry.getKey()), new Uint32(entry.getValue()));
        }
        sendEntRequest(req);
    }

    @Override
    public void queryTransChannelLianMaiInviteSwitch() {
        MLog.info(TAG, "queryTransChannelLianMaiSwitch");
        TransChannelLianMaiGetInviteSwitchReq req = new TransChannelLianMaiGetInviteSwitchReq();
        sendEntRequest(req);
    }

    /**
     * Pages are requested in fixed sizes of 20. The response is posted to listeners only when its
     * result is 0.
     */
    @Override
    public void reqTransChannelLianMaiInviteList(int listType, int pageIndex) {
        MLog.info(TAG, "reqTransChannelLianMaiInviteList, listType:" + listType + ", pageIndex:" + pageIndex);
        TransChannelLianMaiInviteListReq req = new TransChannelLianMaiInviteListReq();
        req.type = new Uint8(listType);
        req.pageIndex = new Uint32(pageIndex);
        req.pageSize = new Uint32(PAGE_SIZE);
        sendEntRequest(req);
    }

    @BusEvent
    public void onLinkMicHeartBeatRsp(LinkMicHeartBeatEvent event) {
        MLog.info(TAG, "onLinkMicHeartBeatRsp event = " + event);
        // State 1 and other business types are skipped. Any remaining heartbeat response, success
        // or failure, counts as an answer.
        if (event.state == 1) {
            return;
        } else {
            //业务类型相同才相应
            if (((Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq) event.originReq).interconnectBzType != 2) {
                return;
            }
        }
        // Resetting here is what keeps `sendTransChannelLianMaiHeartBeat` from reaching the exit
        // limit. A non-zero result is only logged.
        unResponsedHeartBeatTimes = 0;
        int result = event.getCode();
        if (result != 0) {
            MLog.error(TAG, "handleTransChannelLianMaiHeartBeatRsp error : result=" + result);
            return;
        }

    }

    public void sendTransChannelLianMaiHeartBeat() {
        // Counting happens before sending, so the counter equals the beats sent since the last
        // response. When the 20th unanswered beat is due, the session exits locally instead of
        // sending.
        unResponsedHeartBeatTimes++;
        MLog.info(TAG, "sendTransChannelLianMaiHeartBeat，, unResponsedHeartBeatTimes=" + unResponsedHeartBeatTimes);
        // 连续多次心跳无回应则本地退出
        if (unResponsedHeartBeatTimes >= UNRESPONSED_TRANS_HEART_LIMIT) {
            // `localExitAll` stops the heartbeat chain through `cancel()`. The runnable has
            // already queued its next run before calling this method, and that removal takes it
            // out again.
            localExitAll();
            return;
        }
        // Sid and ssid are both our own `authCid`. The request goes through the manager's
        // trans-connect heartbeat call.
        Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq req = new Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq();
        req.sid = String.valueOf(mobileLiveCore.getCurrentMobileLiveInfo().authCid);
        req.ssid = String.valueOf(mobileLiveCore.getCurrentMobileLiveInfo().authCid);
        req.interconnectBzType = 2;
        LinkMicRequestManager.getInstance().startTransConnectHeartbeat(req);
    }

    @Override
    public void queryTransLianMaiAuth() {
        MLog.info(TAG, "queryTransLianMaiAuth");
        TransChannelLianMaiAuthReq req = new TransChannelLianMaiAuthReq();
        sendEntRequest(req);
    }

    /**
     * Searches for an anchor by number. The result is posted from `onProtocolSuccess` with the
     * search result code and anchor info.
     */
    @Override
    public void querySearchTransLianMaiAnchor(long yyNumber) {
        MLog.info(TAG, "querySearchTransLianMaiAnchor : yyNumber=" + yyNumber);
        TransChannelLianMaiSearchAnchorReq req = new TransChannelLianMaiSearchAnchorReq();
        req.yyNo = new Uint32(yyNumber);
        sendEntRequest(req);
    }

    /**
     * Exposes the live map, not a copy, so callers that modify it change the countdown state
     * directly.
     */
    public Map<Long, Long> getRefuseCountDownList() {
        return refuseCountDownList;
    }

    public void setRefuseCountDownList(Map<Long, Long> refuseCountDownList) {
        this.refuseCountDownList = refuseCountDownList;
    }

    @Override
    public boolean isInviteSwitchAll() {
        return mInviteSwitchAll;
    }

    public void setInviteSwitchAll(boolean inviteSwitchAll) {
        mInviteSwitchAll = inviteSwitchAll;
    }

    @Override
    public boolean isInviteSwitchFriend() {
        return mInviteSwitchFriend;
    }

    public void setInviteSwitchFriend(boolean inviteSwitchFriend) {
        mInviteSwitchFriend = inviteSwitchFriend;
    }

    /**
     * Stops forwarding and resets the co-stream publish state. Any -1 in sid or subSid stops all
     * forwards instead of one pair. It also leaves mode, sets the biz type to normal live and
     * clears the established flag.
     */
    @Override
    public void terminateTransChannelLianMaiStream(int appId, long sid, long subSid, int lineid) {
        setIsInTransChannelMode(false);
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        MLog.info(TAG, "tlm==stopForwardToOtherChannel : " + appId + " " + sid + " " + subSid + " " + lineid);
        Map<Short, Integer> metaData = generateMetaData(false);
        StreamPublisherManager.getInstance().setExtraMetaData(metaData);
        // Both ids must be other than -1 to stop a single forward. For example, (sid 100, subSid
        // -1) falls through to stopping all forwards.
        if (sid != -1 && subSid != -1) {
            IMediaCoreCacheApi.getMediaCore().stopTransSidForward(sid, subSid);
        } else {
            IMediaCoreCacheApi.getMediaCore().stopAllTransSidForward();
        }
        isTransChannelEstablishStream = false;
    }

    /**
     * Like `establishTransChannelStream`, this posts the before-establish event and sets the flag.
     * It forwards with the caller's parameter and does not touch metadata or biz type.
     */
    public void startForwardChannels(ForwardStreamParam forwardStreamParam) {
        MLog.info(TAG, "tlm==startForwardChannel ,forwardStreamParam = " + forwardStreamParam);
        RxBus.getDefault().post(new ILianMaiClient_onEstablishTransChannelStreamBefore_EventArgs());
        isTransChannelEstablishStream = true;
        StreamPublisherManager.getInstance().startForwardChannels(forwardStreamParam);
    }


    @Override
    public boolean isTransChannelEstablishStream() {
        return isTransChannelEstablishStream;
    }

    public long getCurrentLianmaiUid() {
        return currentLianmaiUid;
    }

    public long getCurrentLianmaiTopCid() {
        return currentLianmaiTopCid;
    }

    public long getCurrentLianmaiSubCid() {
        return currentLianmaiSubCid;
    }

    @Override
    public ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo getConnectingInfo() {
        return connectingInfo;
    }

    @Override
    public void setConnectingInfo(ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo connectingInfo) {
        this.connectingInfo = connectingInfo;
    }

    @Override
    public long getConnectingTime() {
        return connectingTime;
    }

    @Override
    public void setConnectingTime(long connectingTime) {
        this.connectingTime = connectingTime;
    }

    /**
     * Seconds left before the given uid may be invited again after refusing. Returns 0 when the
     * map is empty, the uid is absent, the wait is over, or the stored time lies in the future.
     */
    @Override
    public long getRefusedCountDownSeconds(long uid) {
        long result = 0L;
        Map<Long, Long> map = getRefuseCountDownList();
        if (FP.size(map) == 0) {
            return 0L;
        }
        for (Map.Entry<Long, Long> entry : getRefuseCountDownList().entrySet()) {
            if (entry.getKey().longValue() == uid) {
                // Integer division truncates elapsed seconds. For example, a refusal 12,500 ms ago
                // gives 30 - 12 = 18, and one 31,000 ms ago gives -1, which is clamped to 0 below.
                result = ((long) 30) - (System.currentTimeMillis() - entry.getValue().longValue()) / 1000L;
            }
        }
        MLog.info(TAG, "uid=" + uid + " , getRefusedCountDownSeconds : " + result);
        if (result <= 0 || result > 30) {
            return 0L;
        }
        return result;
    }

    /**
     * Refuses invites while the channel PK plugin is active. Otherwise it accepts only normal
     * live, link-mic-first or lun-mic live types, so any other co-stream type already in progress
     * blocks new invites.
     */
    boolean checkCanBeInvited() {
        SinglePluginInfo pluginInfo = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();

        if (null != pluginInfo) {
            if (Plugins.ChannelPk.taskId() == pluginInfo.pluginId) {
                MLog.info(TAG, "checkCanBeInvited false, Current Plugins is ChannelPk");
                return false;
            }
        }

        LiveBizType type = IMediaCoreCacheApi.getMediaCore().getLiveType();
        return type == LiveBizType.NORMAL_LIVE
                || type == LiveBizType.LINK_MIC_FIRST
                || type == LiveBizType.LUN_MIC;
    }

    /**
     * Gives the refuse reason sent back to the inviter. It is non-empty only when the channel PK
     * plugin is active, matching the first refusal rule in `checkCanBeInvited`.
     */
    private String refuseReason() {
        String reason = "";
        SinglePluginInfo pluginInfo = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();
        if (null != pluginInfo && pluginInfo.pluginId == Plugins.ChannelPk.taskId()) {
            reason = "“欢乐斗”";
        }
        return reason;
    }

    /**
     * Reads the remote config flag on each call. All push handlers consult it, so turning it off
     * stops processing of new invites and accept/refuse pushes.
     */
    @Override
    public boolean getTransChannelLianmaiSwitch() {
        boolean lianMaiSwitch;
        lianMaiSwitch = Publess.of(MobileLiveConfigData.class).getData().transChannelLianmaiState;
        MLog.info(TAG, "tlm==getTransChannelLianmaiSwitch: " + lianMaiSwitch);
        return lianMaiSwitch;
    }

    /**
     * Selects which statistic event is sent when an invite is accepted: 1, 2 and 3 each map to one
     * event, and other values to none.
     */
    @Override
    public void setConnectFrom(int from) {
        this.from = from;
    }

    /**
     * An invite dialog left unanswered for 15 seconds counts as consumed. For example,
     * `connectingTime` 14.9 s ago keeps false, while 15.2 s ago flips it to true for good.
     */
    public boolean isReqPushConsumed() {
        if ((System.currentTimeMillis() - connectingTime) / 1000f >= 15) {
            reqPushConsumed = true;
        }
        return reqPushConsumed;
    }

    @Override
    public void setReqPushConsumed(boolean reqPushConsumed) {
        this.reqPushConsumed = reqPushConsumed;
    }

    /**
     * Only posts the UI event. The stream itself is set up separately by
     * `establishTransChannelStream`.
     */
    @Override
    public void toTransChannelLianMaiMode() {
        MLog.info(TAG, "tlm==toTransChannelLianMaiMode()");
        RxBus.getDefault().post(new ILianMaiClient_toTransChannelLianMaiMode_EventArgs());
    }

    @Override
    public void toUnTransChannelLianMaiMode() {
        MLog.info(TAG, "tlm==toUnTransChannelLianMaiMode()");
        RxBus.getDefault().post(new ILianMaiClient_toUnTransChannelLianMaiMode_EventArgs());
    }

    /**
     * Only announces that matching started; no request is sent.
     */
    public void stratTransChannelLianMaiMatching() {
        MLog.info(TAG, "stratTransChannelLianMaiMatching()");
        RxBus.getDefault().post(new ILianMaiClient_onTranTransChannelLianMaiMatchingStart_EventArgs());
    }

    public boolean isTransChannelLianMaiOnStream() {
        return isTransChannelLianMaiOnStream;
    }

    /**
     * Stops every forward stream and resets mode, biz type, metadata and the established flag.
     * Partner ids, heartbeat and connect id are left unchanged.
     */
    @Override
    public void transChannelLianMaiReset() {
        /**
         * 全部reset
         */
        terminateTransChannelLianMaiStream(-1, -1, -1, -1);
    }

    /**
     * Only the video arrive subscriber and the stop handler change this flag.
     */
    private void setIsTransChannelLianMaiOnStream(boolean transChannelLianMai) {
        isTransChannelLianMaiOnStream = transChannelLianMai;
    }

    /**
     * Runs on the flow bus when a video stream stops. It acts only if a trans co-stream stream was
     * marked on and no video streams remain.
     */
    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onVideoStreamStopCompatEvent(VideoStreamStopCompatEvent videoStopEvent) {
        int streamCount = VideoStreamCompat.getInstance().getVideoStreamListSize();
        MLog.info(TAG, "tlm==onVideoStreamStopCompatEvent: streamCount=" + streamCount + ", isTransChannelLianMaiOnStream = " + isTransChannelLianMaiOnStream);
        // Clears the flag first so later stop events do nothing, then announces the UI and live
        // exit.
        if (isTransChannelLianMaiOnStream && streamCount == 0) {
            setIsTransChannelLianMaiOnStream(false);
            RxBus.getDefault().post(new ILianMaiClient_toUnTransChannelLianMaiMode_EventArgs());
            RxBus.getDefault().post(new IMobileLiveClient_onTransChannelLianMaiExit_EventArgs());
            //停止异构连麦pk
            if (getLianMaiTypeForFlowServer() == 92) {
                // When the flow-server type equals 92, the year PK started through the web view is
                // also stopped by posting -1 ids and 0.
                MLog.info(TAG, "onVideoStreamStopCompatEvent: stop startYearUpPk");
                RxBus.getDefault().post(new IWebViewClient_onStartUpYearPk_EventArgs(-1L, -1L, 0));
            }
        }
    }

    /**
     * Local teardown without waiting for the server, used when heartbeats go unanswered. It resets
     * the counter, runs the full cancel, and announces the exit and a broken video link.
     */
    void localExitAll() {
        MLog.info(TAG, "transChannelLianMai localExitAll()");
        unResponsedHeartBeatTimes = 0;
        // `cancel()` still sends cancel and close requests, so the server is told if it is
        // reachable.
        cancel();
        RxBus.getDefault().post(new IMobileLiveClient_onTransChannelLianMaiExit_EventArgs());
        setIsInTransChannelMode(false);
        RxBus.getDefault().post(new IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs());
    }

    /**
     * Handled synchronously. A stop counts as the partner leaving only while in mode, with no
     * video streams left, and when the stopped stream belongs to the current partner uid.
     */
    @BusEvent(sync = true)
    public void onPlayStatusChanged(AudienceVideoPlayStatusEvent event) {
        switch (event.playStatus) {
            case STOP:
                int streamSize = VideoStreamCompat.getInstance().getVideoStreamListSize();
                MLog.info(TAG, "tlm==onPlayStatusChanged: streamSize:%d", streamSize);
                // If the partner uid is already reset to 0, only a stream whose uid is also 0
                // matches, and the uid check blocks other stops.
                if (isInTransChannelMode() && streamSize == 0 && event.videoPlayInfo.uid == currentLianmaiUid) {
                    MLog.info(TAG, "onPlayStatusChanged: cancel translianmai");
                    cancel();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Synchronous bus entry for the end of our own live. It delegates so the same logic can also
     * be called directly.
     */
    @BusEvent(sync = true)
    public void onNotifyStopCurrentLive(IMobileLiveClient_onNotifyStopCurrentLive_EventArgs busEventArgs) {
        onNotifyStopCurrentLive();
    }

    /**
     * Ending our live while in mode ends the co-stream with the exit cancel type. That becomes a
     * close request with end type 8 and a full stream teardown.
     */
    public void onNotifyStopCurrentLive() {
        MLog.info(TAG, "onNotifyStopCurrentLive()");
        if (isInTransChannelMode()) {
            cancel(TransChannelLianMaiCancelType.EXIT_CANCEL);
        }
    }

    /**
     * Requests one page of the anchor list, with type, terminals and filter fixed to the values
     * below. The page number and size come from the caller.
     */
    public void queryInviteFriendList(int pageNo, int pageSize) {
        TransChannelLianMaiAnchorListReq req = new TransChannelLianMaiAnchorListReq();
        req.type = new Uint8(1);
        req.pageIndex = new Uint32(pageNo);
        req.pageSize = new Uint32(pageSize);
        req.srcTerminal = new Uint32(4);
        req.anchorTerminal = new Uint32(4);
        req.filterSet = new Uint32(7);
        sendEntRequest(req);
        MLog.info(TAG, "queryInviteFriendList: " + req);
    }

    /**
     * True when the current biz type is any link-mic type, not only a trans-channel one.
     */
    public boolean isLianMaing() {
        return LiveBizTypeHolder.getInstance().isLinkMic();
    }

    /**
     * Computes the window for the partner's video: the right half of the activity content width,
     * positioned by orientation.
     */
    public Rect getAuxiliaryVideoViewRect(@NonNull Activity activity) {
        if (activity == null) return null;

        Rect r = new Rect();
        //全屏窗口
        int orientation = activity.getResources().getConfiguration().orientation;
        int widthPixels = ScreenSizeUtils.getActivityContentWidth(activity);
        // Portrait places the view 80 dp from the top, with height three quarters of the full
        // width. For example, width 1080 gives left 540, right 1080, and bottom = top + 810; the
        // multiplication happens before the integer division.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            r.left = widthPixels/2;
            r.top = ScreenUtil.getInstance().dip2px(80);
            r.right = widthPixels;
            r.bottom = r.top + widthPixels * 3/4;
        } else {
            //横屏
            r.left = widthPixels/2;
            // Landscape fills the right half at full content height from the top edge.
            r.top = 0;
            r.right = widthPixels;
            r.bottom = ScreenSizeUtils.getActivityContentHeight(activity);
        }
        MLog.info(TAG, "getAuxiliaryVideoViewRect called, orientation = " + orientation + ", r = " + r);
        return r;
    }
}
