package com.yy.mobile.plugin.livebasebiz.mobilelive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLiveEndNotify_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onShowPersonPagerInMobileLive_EventArgs;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.duowan.mobile.livebasebiz.mobilelive.IStartLiveBizDelegate;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.livebizwrapper.mobilelive.AnchorAuthResult;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveInfoBeforeGetLiveConfig;
import com.yy.mobile.livebizwrapper.mobilelive.auth.AnchorAuthCommonUiResponse;
import com.yy.mobile.livebizwrapper.mobilelive.model.MobileLiveModelManager;
import com.yy.mobile.livebizwrapper.utils.AsyncTaskLite;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onNotifyStopCurrentLive_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.startlive.event.StartLiveResultEvent;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.UriProvider;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveType;
import io.reactivex.Flowable;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, IMobileLiveCoreEx {


    private MobileLiveInfo mCurrentMobileLiveInfo;
    private MobileLiveInfoBeforeGetLiveConfig mMobileLiveInfoBeforeGetLiveConfig;

    private SafeDispatchHandler mSafeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private AsyncTaskLite taskLite = new AsyncTaskLite("MobileLiveCoreTaskLite");
    private Runnable recordStartRunnable;
    private Runnable recordStopRunnable;
    private int mBatteryStatus;
    private int mBatteryPer;

    private MobileLiveType mMobileLiveType = MobileLiveType.NOT_LIVING;
    private MediaVideoViewSite mMediaVideoViewSite = new MediaVideoViewSite();
    private String mPricyUrl = "";
    private String mPricyBtnName = "";




    private boolean mIsPreviewMode = false;
    private boolean mIsGreenChannleMode = false;
    private String mQuickPlayMode;
    private Bundle mMobileLiveParameter;


    private boolean mSharedInPreview = false;
    private boolean isLoadMore = false;
    private IStartLiveBizDelegate mStartLiveBizDelegate;



    public void getChannelIdByUidReq(long uid) {
    //get exist channel info
        MobileLiveProtocol.PGetChannelIdByUidReq pGetChannelIdByUidReq = new MobileLiveProtocol.PGetChannelIdByUidReq();
        pGetChannelIdByUidReq.uid = Uint32.toUInt(uid);
        sendEntRequest(pGetChannelIdByUidReq);
    }

    public void querySingerIsGoldSingerReq(long singerUid) {
        MobileLiveProtocol.PQuerySingerIsGoldSingerReq pQuerySingerIsGoldSingerReq = new MobileLiveProtocol.PQuerySingerIsGoldSingerReq();
        pQuerySingerIsGoldSingerReq.uid = Uint32.toUInt(singerUid);
        sendEntRequest(pQuerySingerIsGoldSingerReq);
    }

    @Override
    public void quereFindLiveRecordWhite(long uid, long cid) {
        MobileLiveProtocol.FindLiveRecordWhiteReq4MobileReq findLiveRecordWhiteReq4MobileReq = new MobileLiveProtocol.FindLiveRecordWhiteReq4MobileReq();
        findLiveRecordWhiteReq4MobileReq.uid = Uint32.toUInt(uid);
        findLiveRecordWhiteReq4MobileReq.cid = Uint32.toUInt(cid);
        sendEntRequest(findLiveRecordWhiteReq4MobileReq);
    }

    @Override
    public void shareRecordReq(String sid, long topSid, long subSid, long anchorUid, long uid, String channelID) {
        MobileLiveProtocol.ShareRecordReq shareRecordReq = new MobileLiveProtocol.ShareRecordReq();
        shareRecordReq.pid = sid;
        shareRecordReq.topCid = Uint32.toUInt(topSid);
        shareRecordReq.subCid = Uint32.toUInt(subSid);
        shareRecordReq.anchorUid = Uint32.toUInt(anchorUid);
        shareRecordReq.userUid = Uint32.toUInt(uid);
        shareRecordReq.channel = channelID;
        sendEntRequest(shareRecordReq);
        MLog.info("MobileLiveCoreImpl", "shareRecordReq: pid=" + sid + ", topCid=" + topSid + ", subCid=" + subSid
                + ", anchorUid=" + anchorUid + ", userUid=" + uid + ", channel=" + channelID);
    }

    @Override
    public void isNeedRecord(String sid) {
        MobileLiveProtocol.IsNeedRecordReq isNeedRecordReq = new MobileLiveProtocol.IsNeedRecordReq();
        isNeedRecordReq.pid = sid;
        sendEntRequest(isNeedRecordReq);
        MLog.info("MobileLiveCoreImpl", "IsNeedRecord req=" + isNeedRecordReq);
    }

    @Override
    public void requestAnchorPunishInfo() {
        MLog.info("MobileLiveCoreImpl", "requestAnchorPunishInfo called");
        MobileLiveProtocol.AnchorPunishReq req = new MobileLiveProtocol.AnchorPunishReq();
        sendEntRequest(req);
    }

    @Override
    public MobileLiveType getMobileLiveType() {
        return mMobileLiveType;
    }

    @Override
    public void setMobileLiveType(MobileLiveType mMobileLiveType) {
        this.mMobileLiveType = mMobileLiveType;
    }

    @Override
    public boolean getMobileLiveIsPreviewMode() {
        MLog.info("MobileLiveCoreImpl", "getMobileLiveIsPreviewMode isPreviewMode:" + this.mIsPreviewMode);
        return mIsPreviewMode;
    }

    @Override
    public void setMobileLiveIsPreviewMode(boolean isPreview) {
        MLog.info("MobileLiveCoreImpl", "setMobileLiveIsPreviewMode isPreviewMode:" + isPreview);
        this.mIsPreviewMode = isPreview;
    }

    @Override
    public void setMoblieLiveGreenChannleMode(boolean isGreenChannleMode) {
        this.mIsGreenChannleMode = isGreenChannleMode;
    }

    @Override
    public boolean getMobileLiveIsGreenChannleMode() {
        return this.mIsGreenChannleMode;
    }

    @Override
    public String getMoblieLiveQuickPlay() {
        return this.mQuickPlayMode;
    }

    @Override
    public void setMoblieLiveQuickPlay(String mode) {
        this.mQuickPlayMode = mode;
    }

    @Override
    public void setMobileLiveParameter(Bundle bundle) {
        this.mMobileLiveParameter = bundle;
    }

    @Override
    public Bundle getMobileLiveParamerer() {
        return mMobileLiveParameter;
    }

    public MediaVideoViewSite getLianmaiMediaVideoViewSite() {
        return mMediaVideoViewSite;
    }

    public void setLianmaiMediaVideoViewSite(MediaVideoViewSite lianmaiMediaVideoViewSite) {
        this.mMediaVideoViewSite = lianmaiMediaVideoViewSite;
    }

    @Override
    public String getPricyUrl() {
        return mPricyUrl;
    }

    @Override
    public String getPricyBtnName() {
        return mPricyBtnName;
    }

    @BusEvent(sync = true)
    public void onStartLiveResultEvent(StartLiveResultEvent busEventArgs) {
        MLog.info("MobileLiveCoreImpl", "vsr==StartLiveResultEvent" + ", recordFlag ="
                + (mCurrentMobileLiveInfo != null ? String.valueOf(mCurrentMobileLiveInfo.recordFlag) : "null")
                + ", recordseconds = "
                + (mCurrentMobileLiveInfo != null ? String.valueOf(mCurrentMobileLiveInfo.recordseconds) : "null")
                + "busEventArgs = " + busEventArgs);
        if (!busEventArgs.startLiveSuccess) {
            return;
        }
        requestPricyConfig();
        if (mCurrentMobileLiveInfo == null) {
            return;
        }
        String mPid = StartLiveManager.getInstance().getProgramId();
        MLog.info("MobileLiveCoreImpl", "vsr==StartLiveResultEvent called, programId = " + mPid);
        mCurrentMobileLiveInfo.programId = mPid;
        copyToClipboardInDebug(mPid);
        if (mCurrentMobileLiveInfo.recordFlag) {
            IMediaCoreCacheApi.getMediaCore().startVideoServerRecord(mCurrentMobileLiveInfo.programId);
        } else if (mCurrentMobileLiveInfo.recordseconds > 0) {
            recordStartRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isLoginUserMobileLive()) {
                        IMediaCoreCacheApi.getMediaCore()
                                .startVideoServerRecord(mCurrentMobileLiveInfo.programId);
                    } else {
                        removeRecordTask();
                    }
                }
            };
            recordStopRunnable= new Runnable() {
                @Override
                public void run() {
                    if (isLoginUserMobileLive()) {
                        IMediaCoreCacheApi.getMediaCore().stopVideoServerRecord();
                    }
                }
            };
            taskLite.delayTask(recordStartRunnable, mCurrentMobileLiveInfo.recorddelay * 1000);
            taskLite.delayTask(recordStopRunnable, (mCurrentMobileLiveInfo.recorddelay + mCurrentMobileLiveInfo.recordseconds) * 1000);
        }

        if ("normal_live".equals(busEventArgs.startLiveType)) {
            processBizStartLive();
        }
    }

    private void processBizStartLive() {
        if (mStartLiveBizDelegate != null) {
            long fromTopMicId = ChannelApi.Factory.get().getCurrentTopMicId();
            mStartLiveBizDelegate.onBizStartLive(fromTopMicId,LoginUtil.getUid(),mCurrentMobileLiveInfo);
        }
    }


    private void removeTask() {
        removeRecordTask();
    }

    private void removeRecordTask() {
        if (recordStartRunnable != null) {
            taskLite.removeTask(recordStartRunnable);
        }

        if (recordStopRunnable!=null){
            taskLite.removeTask(recordStopRunnable);
        }

    }

    public Flowable<AnchorAuthResult> handleStartLiveRsp(MobileLiveProtocol.AnchorAuthRsp authRsp) {
        MLog.info("MobileLiveCoreImpl", "onReceive: AnchorAuthRsp rsp.result = " + authRsp.result);
        String msg = "";
        String lastTimesTamp = "";
        String programID = "";
        long result = authRsp.result.longValue();
        long cid = 0;
        int channelType = 0;
        int continueFlag = 0;
        mCurrentMobileLiveInfo.recordFlag = true;
        if (authRsp.extendInfo != null) {
            msg = (String) (authRsp.extendInfo.get("msg"));
            lastTimesTamp = (String) (authRsp.extendInfo.get("timestamp"));
            programID = (String) (authRsp.extendInfo.get("programID"));

            copyToClipboardInDebug(programID);
            if (authRsp.extendInfo.containsKey("anti") && authRsp.extendInfo.get("anti") != null) {
                result = 111L;
            }

            if (authRsp.extendInfo.containsKey("binding") && authRsp.extendInfo.get("binding") != null && ((String) authRsp.extendInfo.get("binding")).equals("1")) {
                channelType = 1;
            }
            if (authRsp.extendInfo.containsKey("chtype") && authRsp.extendInfo.get("chtype") != null && ((String) authRsp.extendInfo.get("chtype")).equals("1")) {
                channelType = 2;
            }
            if (authRsp.extendInfo.containsKey("continue_flag") && authRsp.extendInfo.get("continue_flag") != null) {
                continueFlag = StringUtils.safeParseInt((String) authRsp.extendInfo.get("continue_flag"));
            }
            if (authRsp.extendInfo.containsKey("ts") && authRsp.extendInfo.get("ts") != null) {
                mCurrentMobileLiveInfo.liveStartTime = StringUtils.safeParseLong((String) authRsp.extendInfo.get("ts"));
            }
            mCurrentMobileLiveInfo.horizontalStreamMeta = (String) authRsp.extendInfo.get("hrl");
            mCurrentMobileLiveInfo.verticalStreamMeta = (String) authRsp.extendInfo.get("vrl");
            mCurrentMobileLiveInfo.programId = programID;
        }
        cid = authRsp.cid.longValue();
        mCurrentMobileLiveInfo.cid = authRsp.cid.longValue();
        AnchorAuthResult authResult = new AnchorAuthResult((int) result, authRsp.cid.longValue(), msg, programID, channelType);
        if (result == 0L) {
            // 认证成功
            mCurrentMobileLiveInfo.authCid = authRsp.cid.longValue();
            MLog.info("MobileLiveCoreImpl", "set authCid " + mCurrentMobileLiveInfo.authCid);

            if (cid > 0) {
                mMobileLiveInfoBeforeGetLiveConfig.channelType = channelType;
                mMobileLiveInfoBeforeGetLiveConfig.cid = cid;
                mMobileLiveInfoBeforeGetLiveConfig.continueFlag = continueFlag;
                mMobileLiveInfoBeforeGetLiveConfig.lastTimesTamp = lastTimesTamp;
                mMobileLiveInfoBeforeGetLiveConfig.msg = msg;
                mMobileLiveInfoBeforeGetLiveConfig.programID = programID;
                mMobileLiveInfoBeforeGetLiveConfig.result = result;
            }
        }
        return Flowable.just(authResult);
    }


    public void requestPricyConfig() {
        if (!TextUtils.isEmpty(mPricyUrl)) {
            return;
        }
        MLog.info("MobileLiveCoreImpl", "requestPricyConfig");
        RequestManager.instance().submitStringQueryRequest(UriProvider.MOBILE_LIVE_PRICY_CONFIG_URL, null,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MLog.info("MobileLiveCoreImpl", "requestPricyConfig:" + response);
                        try {
                            JSONObject root = new JSONObject(response);
                            String flag = root.getString("flag");
                            if (flag.equals("1")) {
                                mPricyUrl = root.getString("url");
                                mPricyBtnName = root.getString("btntext");
                            }
                        } catch (Throwable e) {
                            MLog.error("MobileLiveCoreImpl", "requestPricyConfig:" + e);
                        }
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error("MobileLiveCoreImpl", "requestPricyConfig:" + error);
                    }
                });
    }

    public void getUserLiveContext() {
        MobileLiveProtocol.GetUserLiveContextReq getUserLiveContextReq = new MobileLiveProtocol.GetUserLiveContextReq();
        sendEntRequest(getUserLiveContextReq);
        MLog.info("MobileLiveCoreImpl", "getUserLiveContext req=" + getUserLiveContextReq);
    }

    /**
     * to check whether share the live in the preview page.
     *
     * @return true if the live will be shared in the preview page,otherwise return false.
     */
    public boolean getSharedInPreview() {
        return mSharedInPreview;
    }

    /**
     * to setting whether share the live in the preview page.
     *
     * @param isShared if share the live in the preview page,pass isShared with true,otherwise pass with false.
     */
    public void setSharedInPreview(boolean isShared) {
        this.mSharedInPreview = isShared;
    }

    public void queryUserReplayList(long uid, int pageIndex, int size) {
        queryUserReplayList(uid, pageIndex, size, 1);
    }

    public void queryUserReplayList(long uid, int pageIndex, int size, int type) {
        queryUserReplayList(uid, pageIndex, size, type, false);
    }

    public void queryUserReplayList(long uid, int pageIndex, int size, int type, boolean isCommon) {
        MLog.info("MobileLiveCoreImpl", "queryUserReplayList(long uid, int offset, int count, int type) : " + uid + ", " + pageIndex + ", " + size + ", "
                + type);
        isLoadMore = pageIndex != 0;
        MobileLiveProtocol.QueryUserReplayReq queryUserReplayReq = new MobileLiveProtocol.QueryUserReplayReq();
        queryUserReplayReq.anchorId = Uint32.toUInt(uid);
        queryUserReplayReq.offset = Uint32.toUInt(pageIndex);
        queryUserReplayReq.size = Uint32.toUInt(size);
        // type 0 按热度排序
        if (type == 0) {
            queryUserReplayReq.extendInfo.put("order", "hot");
        } else {
            queryUserReplayReq.extendInfo.put("order", "");
        }

        if (isCommon) {
            queryUserReplayReq.extendInfo.put("common", "yes");
        }

        sendEntRequest(queryUserReplayReq);
        MLog.info("MobileLiveCoreImpl", "QueryUserReplayReq: req = " + queryUserReplayReq.toString());
    }

    @Override
    public void setBatteryStatus(int status) {
        this.mBatteryStatus = status;
    }

    @Override
    public void setBatteryPer(int power) {
        this.mBatteryPer = power;
    }

    public void showPersonPagerInMobileLive(long mUid, int mFrom) {
        MLog.info("MobileLiveCoreImpl", "showPersonPagerInMobileLive(long uid, int userType) : " + mUid + ", " + mFrom);
        RxBus.getDefault().post(new IMobileLiveClient_onShowPersonPagerInMobileLive_EventArgs(mUid, mFrom));
    }


    @Override
    public void showAnchorAuthResult(Activity activity, int result) {
        AnchorAuthResult r = new AnchorAuthResult(result);
        AnchorAuthCommonUiResponse handle = new AnchorAuthCommonUiResponse(activity);
        handle.onAuthResult(r);
    }

    @Override
    public Flowable<MobileLiveProtocol.AnchorChangeInfoRsp> chaneAnchorInfoRequest(final boolean screenshot, final String title, final String url) {
        MLog.info("MobileLiveCoreImpl", "chaneAnchorInfoRequest screenShot :" + screenshot + ", title :" + title + ", url :" + url);
        MobileLiveProtocol.AnchorChangeInfoReq req = new MobileLiveProtocol.AnchorChangeInfoReq();
        req.extendInfo.put("screenshot", screenshot ? "1" : "0");
        req.extendInfo.put("title", title);
        if (!StringUtils.isEmpty(url)) {
            req.extendInfo.put("photo", url);
        }
        req.extendInfo.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return CoreFactory.getEntCore().sendAsFlowable(MobileLiveProtocol.AnchorChangeInfoRsp.class, req);
    }

    @Override
    public void queryAnchorScreenshotRequest(String channelId) {
        if (mCurrentMobileLiveInfo == null || StringUtils.isEmpty(mCurrentMobileLiveInfo.programId)) {
            MLog.error("MobileLiveCoreImpl", "queryAnchorScreenshotRequest error :" + mCurrentMobileLiveInfo);
            return;
        }
        MobileLiveProtocol.AnchorQueryScreenShotReq req = new MobileLiveProtocol.AnchorQueryScreenShotReq();
        req.pid = mCurrentMobileLiveInfo.programId;
        sendEntRequest(req);
    }

    @Override
    public void stopMobileLiveToChannel() {
        MLog.info("MobileLiveCoreImpl", "stopMobileLiveToChannel()");
        MobileLiveModelManager.instance().stopMobileLiveImmediate(31, "");
    }

    @Override
    public void notifyStopCurrentLive() {
        MLog.info("MobileLiveCoreImpl", "notifyStopCurrentLive()");
        RxBus.getDefault().post(new IMobileLiveClient_onNotifyStopCurrentLive_EventArgs());
    }



    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onVideoStreamStopCompatEvent(VideoStreamStopCompatEvent event) {
        int streamCount = VideoStreamCompat.getInstance().getVideoStreamListSize();
        MLog.info("MobileLiveCoreImpl", "onVideoStreamStopCompatEvent called with: event = [" + event + "], streamCount:" + streamCount);
        if (streamCount == 0) {
            Map<String, String> extendInfo = new HashMap<>();
            extendInfo.put("streamToUid", String.valueOf(event.getUid()));
            extendInfo.put("streamFlag", String.valueOf(event.getMicPos()));
            // 延迟500ms后通知直播结束
            mSafeDispatchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLiveEnd(extendInfo);
                }
            }, 500);
        }
    }

    public void onLiveEnd(Map<String, String> extendInfo) {
        MLog.info("MobileLiveCoreImpl", "onLiveEnd()");
        RxBus.getDefault().post(new IMobileLiveClient_onLiveEndNotify_EventArgs(extendInfo));
    }

}
