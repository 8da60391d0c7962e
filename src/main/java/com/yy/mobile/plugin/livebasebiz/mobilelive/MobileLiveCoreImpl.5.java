package com.yy.mobile.plugin.livebasebiz.mobilelive;

import android.graphics.Bitmap;
import android.os.Looper;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLianMaiLiveStart_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLianMaiLiveStop_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onMobileLiveStateChangeLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCancelLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onServerRespond_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.model.MobileLiveModelManager;
import com.yy.mobile.livebizwrapper.mobilelive.statistic.MobileLiveJoinChannelCostSampling;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onGetShowControlBar_EventArgs;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onReplayPlayOrPause_EventArgs;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onUpateBallotNum_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.statistic.StatisticService;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.UriProvider;
import com.garvato.core.artist.IArtistCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.DefaultEntRetryPolicy;
import com.garvato.core.mobilelive.EditTextMode;
import com.garvato.core.mobilelive.GiftFunctionOnOrOffMode;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveTanmuInfo;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileCore;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, IMobileLiveCoreEx {

    private boolean mobileLiveState;
    private int mLastTime = -1;

    private EditTextMode mEditTextMode = EditTextMode.EDIT_GIFT_NUM_MODE;

    private MobileLiveInfo mCurrentMobileLiveInfo;

    private LinkedList<Long> mVirtualUserList = new LinkedList<>();
    private long mVirtualUserCount;

    public static String VIRTUAL_USER_EXTEND_INFO = "count";
    public static String KEY_TYPE = "typeKey";
    public static String MOBILE_LIVE = "mobilelive";

    private Bitmap mCachedVideoScreenshot;

    private boolean mCanManageDanmaku = false;

    private boolean mCanSendMessage = true;
    private int mLeftDisableSendMsgTime = 0;

    private SafeDispatchHandler mSafeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());

    private GiftFunctionOnOrOffMode mGiftFunctionOnOrOffMode = GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_UNKNOW;

    private boolean isLianMaiApplySwitchOpenWhenTempClose = false;

    private Map<Long, Long> mQureyingBasicUserInfoUidMap = Collections.synchronizedMap(new HashMap<Long, Long>());

    private int virtualOnlineUpdateInterval;

    private int mOpenLiveMode = 3;

    private Random mRandom = new Random();

    private ResponseErrorListener mResponseGiftSwitchErrorListener = new ResponseErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            MLog.error("MobileLiveCoreImpl", "mResponseGiftSwitchErrorListener error, e = ", error);
        }
    };

    private boolean isLoveLive = false;

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
        if (mCurrentMobileLiveInfo == null || mCurrentMobileLiveInfo.anchorUid <= 0) {
            return;
        }
        ((MobileLiveJoinChannelCostSampling) StatisticService.instance().get(MobileLiveJoinChannelCostSampling.class)).end();
        PerfSDK.instance().end(50036, "enter_channel_timecost");

        if (isLoginUserMobileLive()) {
            requestForbiddenUsersListData();
        }

        setMobileLiveCachedVideoScreenshotNull();
        mQureyingBasicUserInfoUidMap.clear();
        reportFansEnterLiving(mCurrentMobileLiveInfo.anchorUid);

        if (mGiftFunctionOnOrOffMode == GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_UNKNOW) {
            String version = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

            RequestParam requestParam = new DefaultRequestParam();
            requestParam.put(KEY_TYPE, MOBILE_LIVE);
            requestParam.put("yyVersion", version);
            requestParam.put("os", "Android");

            RequestManager.instance().submitStringQueryRequest(UriProvider.SWITCH_URL, requestParam, mResponseGiftSwitchSuccessListener, mResponseGiftSwitchErrorListener, true);
            MLog.info("MobileLiveCoreImpl", "request GiftFunctionOnOrOff ");
        }
    }

    private void requestForbiddenUsersListData() {
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        ChannelApi.Factory.get().getSubChannelDisableInfo(channelInfo.topSid, channelInfo.subSid);
    }

    public void requestVirtualUserList(long anchorUid) {
        if (anchorUid <= 0) {
            return;
        }
        MobileLiveProtocol.QueryVirtualUserReq req = new MobileLiveProtocol.QueryVirtualUserReq();
        req.anchorUid = new Uint32(anchorUid);
        req.extendInfo.put(VIRTUAL_USER_EXTEND_INFO, VIRTUAL_USER_EXTEND_INFO);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "requestVirtualUserList " + req);
    }

    @BusEvent
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs args) {
        final EntUserInfo info = args.getInfo();
        if (info != null && info.uid == mCurrentMobileLiveInfo.anchorUid) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("MobileLiveCoreImpl", "onRequestProfile info = " + info);
            }

            mCurrentMobileLiveInfo.isAnchor = (info.userType == 1);
            if (mCurrentMobileLiveInfo.isAnchor) {
                ((IProfileCore) CoreFactory.getCore(IProfileCore.class)).queryFansNum(LoginUtil.getUid());
            } else {
                ((IArtistCore) CoreFactory.getCore(IArtistCore.class)).queryUserFansNum(LoginUtil.getUid());
            }
        }
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs args) {
        ChannelInfo channelInfo = args.getInfo();
        mLeftDisableSendMsgTime = 0;
        mCanSendMessage = true;
        mCanManageDanmaku = false;
        isLoveLive = false;
        mVirtualUserList.clear();
        mVirtualUserCount = 0;

        if (isLoginUserMobileLive() && channelInfo != null && channelInfo.topSid != 0) {
            stopLive(true);
            resetCoreMessage();
        }

        mSafeDispatchHandler.removeCallbacksAndMessages(null);
        removeRecordTask();
    }


    @Override
    public boolean getCanManageDanmaku() {
        return mCanManageDanmaku;
    }

    @Override
    public boolean getCanSendMessage() {
        return mCanSendMessage;
    }

    @Override
    public int getLeftSendMessageEnableTime() {
        return mLeftDisableSendMsgTime;
    }

    @Override
    public EditTextMode getMobileLiveEditMode() {
        return mEditTextMode;
    }

    @Override
    public void setMobileLiveEditMode(EditTextMode editTextMode) {
        mEditTextMode = editTextMode;
    }

    @BusEvent
    public void onInviteeRespondLianMai(ILianMaiClient_onInviteeRespondLianMai_EventArgs args) {

        long inviter = args.getInviter();
        long invitee = args.getInvitee();
        long topcid = args.getTopcid();
        long subcid = args.getSubcid();
        long type = args.getType();
        String errcode = args.getErrcode();

        MLog.info("MobileLiveCoreImpl", "onInviteeRespondLianMai inviter:" + inviter
                + ", invitee:" + invitee
                + ", topcid:" + topcid
                + ", subcid:" + subcid
                + ", type:" + type
                + ", errcode:" + errcode);

        if (0l == type) {
            if (ChannelApi.Factory.get().getCurrentChannelInfo().topSid == topcid &&
                    ChannelApi.Factory.get().getCurrentChannelInfo().subSid == subcid) {
                if (inviter == LoginUtil.getUid()) {
                    RxBus.getDefault().post(new IMobileLiveClient_onLianMaiLiveStart_EventArgs());
                }
            }
        }
    }

    @BusEvent
    public void onCancelLianMai(ILianMaiClient_onCancelLianMai_EventArgs args) {

        long inviter = args.getInviter();
        long invitee = args.getInvitee();
        long topcid = args.getTopcid();
        long subcid = args.getSubcid();

        MLog.info("MobileLiveCoreImpl", "onCancelLianMai inviter:" + inviter
                + ", invitee:" + invitee
                + ", topcid:" + topcid
                + ", subcid:" + subcid);


        if (ChannelApi.Factory.get().getCurrentChannelInfo().topSid == topcid &&
                ChannelApi.Factory.get().getCurrentChannelInfo().subSid == subcid) {
            if (inviter == LoginUtil.getUid()) {
                RxBus.getDefault().post(new IMobileLiveClient_onLianMaiLiveStop_EventArgs());
            }
        }
    }

    @BusEvent
    public void onServerRespond(ILianMaiClient_onServerRespond_EventArgs args) {

        int type = args.getType();
        long inviter = args.getInviter();
        long invitee = args.getInvitee();
        long topcid = args.getTopcid();
        long subcid = args.getSubcid();

        MLog.info("MobileLiveCoreImpl", "onServerRespond type:" + type
                + ", inviter:" + inviter
                + ", invitee:" + invitee
                + ", topcid:" + topcid
                + ", subcid:" + subcid);

        if (ChannelApi.Factory.get().getCurrentChannelInfo().topSid == topcid &&
                ChannelApi.Factory.get().getCurrentChannelInfo().subSid == subcid) {
            if (inviter == LoginUtil.getUid()) {
                switch (type) {
                    case 4:
                    case 1:
                        RxBus.getDefault().post(new IMobileLiveClient_onLianMaiLiveStop_EventArgs());
                        tempCloseLianMaiApply(false);
                        break;
                }
            }
        }
    }

    private boolean filterFLowStartLive() {
        // mode 4 is the voice room live
        if (getOpenLiveMode() == 4) {
            MLog.info("MobileLiveCoreImpl", "filterFLowStartLive: voice room live filter start live");
            return true;
        }
        return false;
    }

    private boolean checkChannelId(long channelId) {

        if (channelId == -1) {
            return true;
        }

        if (channelId == 0 || channelId != mCurrentMobileLiveInfo.authCid) {
            MLog.error("MobileLiveCoreImpl", "startLive wrong channel!! channelId:"
                    + channelId
                    + ", authCid:"
                    + mCurrentMobileLiveInfo.authCid);
            return false;
        }

        return true;
    }

    private void tempCloseLianMaiApply(boolean close) {
        MLog.info("MobileLiveCoreImpl", "tempCloseLianMaiApply close:" + close + ", nowOpen:" + ((ILianMaiCore) CoreFactory.getCore(ILianMaiCore.class)).isLianMaiApplySwitchOpen());
        if (close) {
            if (((ILianMaiCore) CoreFactory.getCore(ILianMaiCore.class)).isLianMaiApplySwitchOpen()) {
                ((ILianMaiCore) CoreFactory.getCore(ILianMaiCore.class)).changeLianMaiSwitch(false);
                isLianMaiApplySwitchOpenWhenTempClose = true;
            } else {
                isLianMaiApplySwitchOpenWhenTempClose = false;
            }
        } else {
            if (isLianMaiApplySwitchOpenWhenTempClose) {
                ((ILianMaiCore) CoreFactory.getCore(ILianMaiCore.class)).changeLianMaiSwitch(true);
                isLianMaiApplySwitchOpenWhenTempClose = false;
            }
        }
    }

    private void onMobileLiveStateChanged(boolean isOriginalLive) {
        LiveBizType currentType = LiveBizTypeHolder.getInstance().getLiveBizType();
        if (currentType == LiveBizType.NORMAL_LIVE) {
            return;
        }
        RxBus.getDefault().post(new IMobileLiveClient_onMobileLiveStateChangeLianMai_EventArgs(isOriginalLive));
    }

    public void sendHeartbeatForOpenUpMic() {

    }

    @BusEvent
    public void onChannelMicQueueChanged(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs args) {
        if (!FP.empty(args.getMicList()) && args.getMicList().contains(LoginUtil.getUid())) {
            MLog.info("MobileLiveCoreImpl", "add to micQueue reset flag");
        }
    }

    @Override
    public long getVirtualUserCount() {
        return mVirtualUserCount;
    }

    private void updateOnlineUserList() {
        mSafeDispatchHandler.removeCallbacks(updateOnlineUserListTask);
        mSafeDispatchHandler.post(updateOnlineUserListTask);
    }

    @Override
    public boolean isLoginUserMobileLive() {
        long uid = LoginUtil.getUid();
        boolean disconnectButHaveLogined = LoginUtil.isDisconnectButHaveLogined();
        long anchorUid = mCurrentMobileLiveInfo.anchorUid;
        long authCid = mCurrentMobileLiveInfo.authCid;
        boolean result = (disconnectButHaveLogined && (anchorUid > 0) && (anchorUid == uid) && authCid > 0);

        if (!result) {
            MLog.info("MobileLiveCoreImpl", "isLoginUserMobileLive = false"
                    + ", disconnectButHaveLogined = " + disconnectButHaveLogined
                    + ", loginUid = " + uid
                    + ", anchorUid = " + anchorUid
                    + ", authCid = " + authCid);
        } else {
            MLog.info("MobileLiveCoreImpl", "isLoginUserMobileLive = true");
        }

        return result;
    }

    @Override
    public boolean isLoginUserMobileLive(boolean showToast) {
        boolean loginUserMobileLive = isLoginUserMobileLive();
        return loginUserMobileLive;
    }

    @Override
    public void stopMobileLiveToViewProfile() {
        MobileLiveModelManager.instance().stopMobileLiveAfterRequest(20);
    }

    @Override
    public boolean getMobileLiveState() {
        return mobileLiveState;
    }

    @Override
    public void setMobileLiveState(boolean state) {
        mobileLiveState = state;
        MLog.info("MobileLiveCoreImpl", "setMobileLiveState set mobile live state =" + state);
    }

    @Override
    public Bitmap getMobileLiveCachedVideoScreenshot() {
        return mCachedVideoScreenshot;
    }

    @Override
    public void setMobileLiveCachedVideoScreenshot(Bitmap bitmap) {
        mCachedVideoScreenshot = bitmap;
    }

    @Override
    public void setMobileLiveCachedVideoScreenshotNull() {
        mCachedVideoScreenshot = null;
    }


    private void updateVirtualUser(long virtualUserCount) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("MobileLiveCoreImpl", "updateVirtualUser virtualUserCount=" + virtualUserCount);
        if (isLoginUserMobileLive()) {
            if (!mVirtualUserList.isEmpty()) {
                virtualOnlineUpdateInterval = 60000 / mVirtualUserList.size();
                mSafeDispatchHandler.postDelayed(mVirtualUserUpdateTask, mRandom.nextInt(virtualOnlineUpdateInterval));
            }
        } else {
            if (!FP.empty(mVirtualUserList)) {
                mVirtualUserCount = mVirtualUserList.size();
            }
        }
    }

    @Override
    public void requestTapeFansCount(String uniJoin) {
        MobileLiveProtocol.GetTapeFansReq req = new MobileLiveProtocol.GetTapeFansReq();
        req.tapekey = uniJoin;
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "requestTapeFansCount: req = " + req.toString());
    }

    @Override
    public void initLastTime() {
        mLastTime = -1;
        MLog.info("MobileLiveCoreImpl", "initLastTime: mLastTime=" + mLastTime);
    }

    @Override
    public void requestTape(String uniJoin, int nBeginPos) {
        MobileLiveProtocol.GetTapeReq req = new MobileLiveProtocol.GetTapeReq();
        req.tapeKey = uniJoin;
        req.beginTime = Uint32.toUInt(nBeginPos);
        if (mLastTime != nBeginPos) {
            mLastTime = nBeginPos;
            sendEntRequest(req);
            MLog.info("MobileLiveCoreImpl", "requestTape: req = " + req.toString());
        } else {
            MLog.error("MobileLiveCoreImpl", "requestTape: req begin_time = " + nBeginPos + " mLastTime=" + mLastTime);
        }
    }

    @Override
    public void setReplayTotalTime(long totalLength) {

    }

    @Override
    public void setReplayCurrentAudienceInfo(long currentPlayTime) {

    }

    @Override
    public void setReplayCurrentBallotInfo(long current, long currentPlayBallotNum, int pos) {

    }

    @Override
    public void setReplayCurrentTanmuInfo(long current, MobileLiveTanmuInfo info) {

    }

    @Override
    public void setShowControlBar(boolean isShow) {
        RxBus.getDefault().post(new IMobileLiveClient_onGetShowControlBar_EventArgs(isShow));
    }

    @Override
    public void getReplayInfos(String eId) {
        MobileLiveProtocol.QueryVideoUrlReq req = new MobileLiveProtocol.QueryVideoUrlReq();
        req.programID = eId;
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(10000, 0, 0.5f, false));
        MLog.info("MobileLiveCoreImpl", "getReplayInfos: req = " + req.toString());
    }

    @Override
    public void getReplayInfos(String eId, String timestamp) {
        final MobileLiveProtocol.QueryVideoUrlReq req = new MobileLiveProtocol.QueryVideoUrlReq();
        req.programID = eId;
        req.extendInfo.put("timestamp", timestamp);
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(10000, 0, 0.5f, false));
        MLog.info("MobileLiveCoreImpl", "getReplayInfos: req = " + req.toString());
    }

    @Override
    public void replayPlayOrPause(boolean flag) {
        RxBus.getDefault().post(new IMobileLiveClient_onReplayPlayOrPause_EventArgs(flag));
    }

    @Override
    public void updateBallotNum(long ballotNum) {
        RxBus.getDefault().post(new IMobileLiveClient_onUpateBallotNum_EventArgs(ballotNum));
    }

    @Override
    public int getOpenLiveMode() {
        return mOpenLiveMode;
    }

}
