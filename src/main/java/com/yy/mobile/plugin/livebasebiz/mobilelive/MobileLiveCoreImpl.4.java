package com.yy.mobile.plugin.livebasebiz.mobilelive;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.statistic.JoinChannelEventSampling;
import com.duowan.mobile.livebasebiz.event.ILiveClient_onPreviewStartSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStopLiveResult_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorAuth_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetUserLiveContext_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onSetMobileLiveTitle_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onMobileLivePublishLossNotify_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onVideoQualityNotify_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.events.AnchorReqSwitchTransCodeJSONPFailEventArgs;
import com.yy.mobile.livebizwrapper.events.IMobileLiveClient_mobileLiveQualityNotify_EventArgs;
import com.yy.mobile.livebizwrapper.media.VideoPublisherStatInfoEventArgs;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveInfoBeforeGetLiveConfig;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveLivingQuality;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveMsgSendFilter;
import com.yy.mobile.livebizwrapper.mobilelive.statistic.MobileLiveCodecConfigReqCostSampling;
import com.yy.mobile.livebizwrapper.utils.AsyncTaskLite;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs;
import com.yy.mobile.startlive.api.anchor.DefaultPublisherEventHandler;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.statistic.StatisticService;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.event.IEntClient_onError_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.jsonp.EntJSONPProtocol;
import com.garvato.core.mobilelive.GiftAnimationFunctionOnOrOffMode;
import com.garvato.core.mobilelive.GiftFunctionOnOrOffMode;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveType;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileCore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, IMobileLiveCoreEx {

    /**
     * 是否已经收到了返回码率的jsonp了
     */
    private boolean mHasReceivedLivingConfig = false;

    private MobileLiveInfo mCurrentMobileLiveInfo;
    private String mRequestLiveShowStatusContext = "";
    /**
     * 主播开播画质档次
     */
    private MobileLiveLivingQuality mMobileLiveLivingQuality;
    private boolean mIsMobileLivePreviewSucceed = false; //收到预览开始成功回调后为true
    /**
     * 执行延迟任务
     */
    private AsyncTaskLite taskLite = new AsyncTaskLite("MobileLiveCoreTaskLite");
    private GiftFunctionOnOrOffMode mGiftFunctionOnOrOffMode = GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_UNKNOW;
    private GiftAnimationFunctionOnOrOffMode mGiftAnimationFunctionOnOrOffMode = GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_UNKNOW;

    /**
     * 主播在直播还是没在直播
     */
    private MobileLiveType mMobileLiveType = MobileLiveType.NOT_LIVING;
    private MediaVideoViewSite mMediaVideoViewSite = new MediaVideoViewSite();
    // 正在查询昵称等信息的用户 <uid, uid>
    private Map<Long, Long> mQureyingBasicUserInfoUidMap = Collections.synchronizedMap(new HashMap<Long, Long>());

    /**
     * 视频连接在一段时间后仍未连上时执行，通知视频链接断开
     * 在onVideoLinkConnection中延迟执行，在onVideoLinkConnected中移除
     */
    private Runnable anchorHasNoVideoLinkNeedStopTask = new Runnable() {
        @Override
        public void run() {
            RxBus.getDefault().post(new IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs());
        }
    };

    /**
     * 在onVideoLinkConnection时发送该视频质量的事件
     */
    private Runnable noNetCauseBadMobileLiveQualityNotifyTask = new Runnable() {

        @Override
        public void run() {
            //发送视频质量事件
            MobileLiveCoreImpl.this.onVideoQualityNotify(100, 600, 0);
            RxBus.getDefault().post(new IMediaClient_onMobileLivePublishLossNotify_EventArgs(LoginUtil.getUid(), true));
        }
    };



    @SuppressWarnings("unchecked")
    @Override
    public void onProtocolError(IEntClient_onError_EventArgs busEventArgs) {
        // Protocol
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        EntError entError = busEventArgs.getError();
        Uint32 maxType = entProtocol.getMaxType();
        Uint32 minType = entProtocol.getMinType();
        if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_USERINFO)) {
            if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_QRY_SCREEN_INFO_REQ)) {
                MobileLiveProtocol.AnchorQueryScreenShotReq req = (MobileLiveProtocol.AnchorQueryScreenShotReq) entProtocol;
                MLog.info("MobileLiveCoreImpl", "onError: AnchorQueryScreenShotReq  = " + req);

                RxBus.getDefault().post(new IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs(100, "", "", 0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.LIVE_SHOW_STATUS_REQ)) {
                mRequestLiveShowStatusContext = "";
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_FINISH_LIVE_REQ)) { //主播停止直播请求超时错误
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("MobileLiveCoreImpl", "onError: AnchorStopLiveReq  = " + entError);
                }
                RxBus.getDefault().post(
                        new IMobileLiveClient_onAnchorStopLiveResult_EventArgs(
                                MobileLiveProtocol.AnchorStopLiveRsp.FAILED.intValue(), 0, 0, 0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_FINISH_LIVE_REQ)) { //主播停止直播请求超时错误
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("MobileLiveCoreImpl", "onError: AnchorStopLiveReq  = " + entError);
                }
                RxBus.getDefault().post(
                        new IMobileLiveClient_onAnchorStopLiveResult_EventArgs(
                                MobileLiveProtocol.AnchorStopLiveRsp.FAILED.intValue(), 0, 0, 0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_HEART_BEAT_REQ)) { //心跳请求超时错误
                //只记录日志
                MLog.info("MobileLiveCoreImpl", "onError:onAnchorSendHeartBeatResult" + entError);
            } else if (minType.equals(MobileLiveProtocol.QueryVideoUrlReq.sMinType)) { //获取视频回放地址请求超时错误
                MLog.info("MobileLiveCoreImpl", "onError: getReplayInfos  = " + entError);
                RxBus.getDefault().post(
                        new IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs(-1, "", "", 0, 0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_ALTER_TITLE_REQ)) {   //更新标题错误
                MLog.info("MobileLiveCoreImpl", "onError: ANCHOR_ALTER_TITLE_REQ  = " + entError);
                RxBus.getDefault().post(
                        new IMobileLiveClient_onSetMobileLiveTitle_EventArgs(MobileLiveProtocol.AnchorAlterTitleRsp.TIME_OUT.intValue(), ""));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.GET_USER_LIVE_CONTEXT_REQ)) {   //获取用户直播上下文错误
                MLog.info("MobileLiveCoreImpl", "onError: GET_USER_LIVE_CONTEXT_RSP rsp =  " + entError);
                RxBus.getDefault().post(new IMobileLiveClient_onGetUserLiveContext_EventArgs(-1,0,0,0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.DELETE_RECORD_HISTORY_REQ)) {
                RxBus.getDefault().post(new IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs(-1));
                MLog.info("MobileLiveCoreImpl", "onError: request error");
            }
        } else if (maxType.equals(EntJSONPProtocol.MsgMaxType.MSG_MAX_MOB_TRANS_JSONP)) {
            if (entProtocol.getMinType().equals(EntJSONPProtocol.MsgMinType.JSONP_MOB_TRANS_CODE_REQUEST)) {
                MLog.info("MobileLiveCoreImpl", "onReceiveJSONP transcodingInfo entError" + entError + "entProtocol=" + entProtocol);
                if (!mHasReceivedLivingConfig) {
                    try {
                        JSONObject jsonObject = new JSONObject(((EntJSONPProtocol.MobTranscodeJSONPReq) entProtocol).getJSONHeader());
                        if (jsonObject.getString("uri").equals("/mobtranscode/getTranscodeResultMob")) {
                            StatisticService.instance().get(MobileLiveCodecConfigReqCostSampling.class).cancel();
                            mHasReceivedLivingConfig = true;
                            startLiveAfterGetCodeConfig();
                        } else if ("/mobtranscode/switchTranscodeResultMob".equals(jsonObject.getString("uri"))) {
                            RxBus.getDefault().post(new AnchorReqSwitchTransCodeJSONPFailEventArgs());
                        }
                    } catch (JSONException e) {
                        MLog.error("MobileLiveCoreImpl", "Empty Catch on onError", e);
                    }
                }
            }
        }
    }

    @Override
    public void startLiveAfterGetCodeConfig() {
        MLog.info("MobileLiveCoreImpl", "startLiveAfterGetCodeConfig");
        RxBus.getDefault().post(
                new IMobileLiveClient_onGetAnchorAuth_EventArgs(mMobileLiveInfoBeforeGetLiveConfig.result,
                        mMobileLiveInfoBeforeGetLiveConfig.cid,
                        mMobileLiveInfoBeforeGetLiveConfig.msg,
                        mMobileLiveInfoBeforeGetLiveConfig.lastTimesTamp,
                        mMobileLiveInfoBeforeGetLiveConfig.programID,
                        mMobileLiveInfoBeforeGetLiveConfig.channelType,
                        mMobileLiveInfoBeforeGetLiveConfig.continueFlag)
        );
        requestPricyConfig();
    }

    @Override
    public GiftFunctionOnOrOffMode getMobileLiveGiftFunctionOnOrOffMode() {
        return mGiftFunctionOnOrOffMode;
    }

    @Override
    public GiftAnimationFunctionOnOrOffMode getMobileLiveGiftAnimationFunctionOnOrOffMode() {
        return mGiftAnimationFunctionOnOrOffMode;
    }

    /**
     * <p>设置当前主播/主持id</p>
     *
     * @param anchorUid 主持/主播id
     */
    @Override
    public void setMobileLiveAnchorUid(long anchorUid) {
        MLog.info("MobileLiveCoreImpl", "setMobileLiveAnchorUid " + anchorUid);
        if (anchorUid > 0 &&
                anchorUid != mCurrentMobileLiveInfo.anchorUid) {     //设置当前直播主播/主持
            mCurrentMobileLiveInfo.anchorUid = anchorUid;
            EntUserInfo entUserInfo = CoreFactory.getCore(IProfileCore.class).getCachedProfileInfo(anchorUid);
            if (entUserInfo != null) {
                mCurrentMobileLiveInfo.isAnchor = entUserInfo.userType == 1;
            } else {
                CoreFactory.getCore(IProfileCore.class).requestProfile(anchorUid);
            }
        }
    }

    /**
     * 设置当前直播的AuthCid
     * @param authCid authCid
     */
    @Override
    public void setMobileLiveAuthCid(long authCid) {
        MLog.info("MobileLiveCoreImpl", "setMobileLiveAuthCid: authCid:%d", authCid);
        if (null == mCurrentMobileLiveInfo) {
            mCurrentMobileLiveInfo = new MobileLiveInfo();
        }
        mCurrentMobileLiveInfo.authCid = authCid;
    }

    /**
     * 设置当前直播的节目id
     * @param programId programId
     */
    public void setMobileLiveProgramId(String programId) {
        mCurrentMobileLiveInfo.programId = programId;
    }


    @Override
    public MobileLiveInfo getCurrentMobileLiveInfo() {
        return mCurrentMobileLiveInfo;
    }


    private MobileLiveInfoBeforeGetLiveConfig mMobileLiveInfoBeforeGetLiveConfig;

    @Override
    @BusEvent
    public void onVideoQualityNotify(IMediaClient_onVideoQualityNotify_EventArgs busEventArgs) {
        int videoLossRate = busEventArgs.getVideoLossRate();
        int rtt = busEventArgs.getRtt();
        int fps = busEventArgs.getFps();
        onVideoQualityNotify(videoLossRate, rtt, fps);
    }

    /**
     * 根据丢包率、延迟和帧率计算开播画质档次并发送通知
     */
    @Override
    public void onVideoQualityNotify(int videoLossRate, int rtt, int fps) {
                /*
            <pre>
            质量等级	    视频丢包率  	网络延迟
            低（卡顿）  ＞30%  	    ＞600ms
            中（较卡）  5%～30%       600ms～200ms
            好（流畅）  ＜5%         ＜200ms
            </pre>
             */
        if (videoLossRate > 30 || rtt > 600 || fps <= 5) {
            //低（卡顿）
            if (mMobileLiveLivingQuality != null && mMobileLiveLivingQuality == MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD) {  //如果已经是该档次，不再进行发送
                return;
            }
            mMobileLiveLivingQuality = MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD;
            LiveRoomRxBus.getInstance().post(new IMobileLiveClient_mobileLiveQualityNotify_EventArgs(MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD));
        } else if ((videoLossRate <= 30 && videoLossRate > 5)
                || (rtt <= 600 && rtt > 200)) {
            //中（较卡）
            if (mMobileLiveLivingQuality != null && mMobileLiveLivingQuality == MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_NORMAL) {
                return;
            }
            mMobileLiveLivingQuality = MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_NORMAL;
            LiveRoomRxBus.getInstance().post(new IMobileLiveClient_mobileLiveQualityNotify_EventArgs(MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_NORMAL));
        } else {
            //好（流畅）
            if (mMobileLiveLivingQuality != null && mMobileLiveLivingQuality == MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_GOOD) {
                return;
            }
            mMobileLiveLivingQuality = MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_GOOD;
            LiveRoomRxBus.getInstance().post(new IMobileLiveClient_mobileLiveQualityNotify_EventArgs(MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_GOOD));
        }
    }


    @BusEvent
    public void onPreviewStartSuccess(ILiveClient_onPreviewStartSuccess_EventArgs busEventArgs){
        MLog.info("MobileLiveCoreImpl", "onPreviewStartSuccess");
        mIsMobileLivePreviewSucceed = true;
        if (mCurrentMobileLiveInfo.anchorUid == 0) {  //尚未设置anchorUid时，使用当前用户当做anchorUid
            setMobileLiveAnchorUid(LoginUtil.getUid());
        }
    }

    //==============视连=======================

    private void onVideoLinkConnection() {
        tv.athena.live.streamanagerchor.Publisher.VideoState videoState = StreamPublisherManager.getInstance().getVideoState();
        MLog.info("MobileLiveCoreImpl", "VideoLinkConnection mCurrentMobileLiveInfo.anchorUid:" + mCurrentMobileLiveInfo.anchorUid + "  videoState:" + videoState);
        if (tv.athena.live.streamanagerchor.Publisher.VideoState.Idle != videoState
                && mCurrentMobileLiveInfo.anchorUid > 0) {  //a1.这里只有主播才计时，否则观众如果迟迟不断掉连接，会导致错误的停止直播发生。b1.而如果该函数没postDely任务，下面onVideoLinkConnected则不做任何处理。所以他们要一起为主播而存在
            MLog.info("MobileLiveCoreImpl", "VideoLinkConnection postDelay anchorHasNoVideoLinkNeedStopTask");
            //延迟执行，让该通知的发送后于videoLinkConnected中的remove方法的执行
            taskLite.delayTask(noNetCauseBadMobileLiveQualityNotifyTask, 1000L);
            taskLite.delayTask(anchorHasNoVideoLinkNeedStopTask, 70000L);
        }
    }


    private void onVideoLinkConnected() {
        tv.athena.live.streamanagerchor.Publisher.VideoState videoState = StreamPublisherManager.getInstance().getVideoState();
        MLog.info("MobileLiveCoreImpl", "VideoLinkConnection mCurrentMobileLiveInfo.anchorUid:" + mCurrentMobileLiveInfo.anchorUid + "  videoState:" + videoState);
        if (tv.athena.live.streamanagerchor.Publisher.VideoState.Idle != videoState
                && mCurrentMobileLiveInfo.anchorUid > 0) {  //此处mCurrentMobileLiveInfo.anchorUid有可能是0，因为在准备开始前，主播id等数据还没获得
            MLog.info("MobileLiveCoreImpl", "VideoLinkConnected remove anchorHasNoVideoLinkNeedStopTask");
            taskLite.removeTask(noNetCauseBadMobileLiveQualityNotifyTask);
            taskLite.removeTask(anchorHasNoVideoLinkNeedStopTask);
        }
    }

    private String convertStatusToStr(int status) {
        switch (status) {
            case 0:
                return "THUNDER_CONNECTING";
            case 1:
                return "THUNDER_CONNECTED";
            case 2:
                return "THUNDER_DISCONNECTED";
            default:
                return "Unknown Status";
        }
    }

    private DefaultPublisherEventHandler publishEventHandler = new DefaultPublisherEventHandler() {


        @Override
        public void onConnectionStatus(int status) {
            super.onConnectionStatus(status);
            MLog.info("MobileLiveCoreImpl", "tcs==onThunderConnectionStatus() called with: status = ["
                    + convertStatusToStr(status) + "]");
            StatisticService.instance().get(JoinChannelEventSampling.class).addEvent("VideoLinkInfoNotify", "" + status);
            switch (status) {
                case 0:
                    //连接中：延迟发送质量通知和断链通知，连上后移除
                    onVideoLinkConnection();
                    break;
                case 1:
                    onVideoLinkConnected();
                    break;
                default:
                    break;
            }
        }

        /**
         * 上行的视频质量状态
         */
        public void onLocalVideoStats(YLKLocalVideoStats ylkLocalVideoStats) {

            RxBus.getDefault().post(new VideoPublisherStatInfoEventArgs(ylkLocalVideoStats));
        }
    };

    public void resetCoreMessage() {
        MLog.info("MobileLiveCoreImpl", "resetCoreMessage");
        mMediaVideoViewSite = new MediaVideoViewSite();
        mMobileLiveType = MobileLiveType.NOT_LIVING;
        mIsMobileLivePreviewSucceed = false;
        mMobileLiveLivingQuality = null;

        mCurrentMobileLiveInfo.reset();

        mQureyingBasicUserInfoUidMap.clear();

        MobileLiveMsgSendFilter.getInstance().reset(); //恢复为默认模式
        taskLite.removeTask(noNetCauseBadMobileLiveQualityNotifyTask);
        taskLite.removeTask(anchorHasNoVideoLinkNeedStopTask);
        mRequestLiveShowStatusContext = "";
    }

    private EventBinder mEventBinder;

}
