package com.yy.mobile.plugin.livebasebiz.mobilelive;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.duowan.mobile.livebasebiz.event.ILiveClient_onPreviewStartSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStopLiveBroad_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IWebViewClient_onStartUpYearPk_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onStartLive_EventArgs;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.duowan.mobile.livebasebiz.mobilelive.IStartLiveBizDelegate;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.utils.StringUtil;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.startlive.event.EditLiveChannelInfoRequestDataEvent;
import com.yy.mobile.startlive.event.NewPVideoWarnMessageInfoEvent;
import com.yy.mobile.startlive.event.StartLivePrepareLiveRequestDataEvent;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;
import com.yy.mobile.startlive.event.StartLiveRequestCheckPermissionEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import java.util.Map;

import tv.athena.live.api.LiveConfigSwitchCallback;
import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.entity.LinkMicParam;
import tv.athena.live.api.entity.LunMicParam;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.api.stream.param.PublishStreamParam;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, IMobileLiveCoreEx {
    private boolean useMirrorImage = CommonPref.instance().getBoolean("pref_use_mirror",true);
    private String mobileLiveShareTitle;
    private MobileLiveInfo mCurrentMobileLiveInfo;
    private boolean mHasStopYearUpPk = true;//当前是否已经暂停了移动直播下的年度pk
    private long mLastLiveTime;
    private IStartLiveBizDelegate mStartLiveBizDelegate;

    @BusEvent
    public void onStartUpYearPk(IWebViewClient_onStartUpYearPk_EventArgs busEventArgs) {
        long sid = busEventArgs.getSid();
        long ssid = busEventArgs.getSsid();
        int status = busEventArgs.getStatus();
        MLog.info("MobileLiveCoreImpl","wwd onStartUpYearPk onStartUpYearPk =====> sid="
                + sid + " ssid=" + ssid + " status=" + status + " mHasStopYearUpPk=" + mHasStopYearUpPk);
        int appId = 0;
        if (BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Dev ||
                BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Test) {
            appId = 22014;
        } else {
            appId = 15013;
        }
        if (status == 0) {
            if (mHasStopYearUpPk) {
                MLog.info("MobileLiveCoreImpl" , "onStartUpYearPk: duplicate stop year up");
                return;
            }
            mHasStopYearUpPk = true;
            tempCloseLianMaiApply(false);
            IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.NORMAL_LIVE);

            ((ITransChannelLianMaiCore) CoreFactory.getCore(ITransChannelLianMaiCore.class)).
                    setLianMaiTypeForFlowServer(0);
            ((ITransChannelLianMaiCore) CoreFactory.getCore(ITransChannelLianMaiCore.class)).
                    terminateTransChannelLianMaiStream(appId, sid, ssid, -1);
            ((ITransChannelLianMaiCore) CoreFactory.getCore(ITransChannelLianMaiCore.class)).
                    toUnTransChannelLianMaiMode();



            ((ITransChannelLianMaiCore) CoreFactory.getCore(ITransChannelLianMaiCore.class)).transChannelLianMaiReset();

        } else if (status == 1) {
            mHasStopYearUpPk = false;
            LiveBizType liveBizType = LiveBizTypeHolder.getInstance().getLiveBizType();
            if (liveBizType == LiveBizType.LINK_MIC_FIRST) {
                notifyStopCurrentLive();
            }
            tempCloseLianMaiApply(true);
            IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.YEARLY_PK);
            ((ITransChannelLianMaiCore) CoreFactory.getCore(ITransChannelLianMaiCore.class)).
                    setLianMaiTypeForFlowServer(92);
            ((ITransChannelLianMaiCore) CoreFactory.getCore(ITransChannelLianMaiCore.class)).
                    establishTransChannelStream(appId, sid,ssid, -1) ;
            ((ITransChannelLianMaiCore) CoreFactory.getCore(ITransChannelLianMaiCore.class)).
                    toTransChannelLianMaiMode();


        }
    }

    public void queryAnchorHQSound() {
        MobileLiveExtProtocol.PQueryAnchorHQSoundReq req = new MobileLiveExtProtocol.PQueryAnchorHQSoundReq();
        sendEntRequest(req);
    }

    public boolean isUseMirrorImage() {
        return useMirrorImage;
    }

    public void setUseMirrorImage(boolean useMirrorImage) {
        CommonPref.instance().putBoolean("pref_use_mirror", useMirrorImage);
        this.useMirrorImage = useMirrorImage;
    }

    public String getMobileLiveShareTitle() {
        return mobileLiveShareTitle;
    }

    public void setMobileLiveShareTitle(String liveTitle) {
        mobileLiveShareTitle = liveTitle;
    }

    public void queryLiveOverHint() {
        MobileLiveExtProtocol.PQueryLiveOverHintReq req = new MobileLiveExtProtocol.PQueryLiveOverHintReq();
        sendEntRequest(req);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("MobileLiveCoreImpl" , "queryLiveOverHint done");
        }
    }

    public void queryLiveOverAchievement(String pageUrl,String nickName){
        MobileLiveExtProtocol.PQueryLiveAchievementReq req = new  MobileLiveExtProtocol.PQueryLiveAchievementReq();
        req.extend.put("photoURL", pageUrl);
        req.extend.put("nickName", nickName);
        sendEntRequest(req);
    }

    private boolean isLoveLive = false;

    public boolean isLoginUserLoveLive() {
        return isLoveLive;
    }

    public void setLoginUserLoveLive(boolean isLive) {
        MLog.info("MobileLiveCoreImpl", "setLoginUserLoveLive :" + isLive);
        isLoveLive = isLive;
    }

    private void copyToClipboardInDebug(String text) {
        // DEBUG模式把信息复制到剪贴板，方便分析问题
        if (MLog.isLogLevelAboveDebug() && isTestEnv() && !StringUtil.isNullOrEmpty(text)) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(null, text);
                clipboard.setPrimaryClip(data);
            } catch (Throwable e) {
                MLog.error("MobileLiveCoreImpl", e);
            }
        }
    }

    private boolean isTestEnv() {
        return BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Test;
    }

    private String mLastMobileLiveTitle;

    public String getLastMobileLiveTitle() {
        return mLastMobileLiveTitle;
    }

    public void setLastMobileLiveTitle(String title) {
        mLastMobileLiveTitle = title;
    }


    @BusEvent(sync = true)
    public void onGetAnchorCoverCheckRsp(IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs busEventArgs){
        int result = busEventArgs.getResult();
        String url = busEventArgs.getUrl();

        MLog.info("MobileLiveCoreImpl", "cover result = " + result + " url = " + url);
        // 改动前的值用-BAK备份一下，保存失败时可以恢复
        AccountPref accountPref = AccountPref.instance(LoginUtil.getUid());
        if (result == 1) {
            accountPref.putLong("mobilelive_cover_img_save_time-BAK", accountPref.getLong("mobilelive_cover_img_save_time", 0));
            accountPref.putString("mobilelive_cover_img_url-BAK", accountPref.getString("mobilelive_cover_img_url"));
            accountPref.putLong("mobilelive_cover_img_save_time", System.currentTimeMillis());
            accountPref.putString("mobilelive_cover_img_url", url);
        } else {
            // 当前cover保存失败，要恢复上一次url和time
            if ( !(url != null && url.equals(accountPref.getString("mobilelive_cover_img_url")))) {
                return;
            }
            if (url.equals(accountPref.getString("mobilelive_cover_img_url-BAK"))) {// 和上一次cover一致，说明当前cover保存失败不是首次
                accountPref.putLong("mobilelive_cover_img_save_time", 0);
                accountPref.putLong("mobilelive_cover_img_save_time-BAK", 0);
                accountPref.putString("mobilelive_cover_img_url", "");
                accountPref.putString("mobilelive_cover_img_url-BAK", "");
            } else {// 恢复到上一次保存成功的cover
                accountPref.putLong("mobilelive_cover_img_save_time", accountPref.getLong("mobilelive_cover_img_save_time-BAK", 0));
                accountPref.putString("mobilelive_cover_img_url", accountPref.getString("mobilelive_cover_img_url-BAK"));
            }
        }
    }

    public void startLive(long topSid, long subSid, String liveTitle, String uploadedCoverUrl, Lpfm2ClientBase.BaseReq baseReq) {
        if (filterFLowStartLive()) {
            MLog.info("MobileLiveCoreImpl", "startLive: don't execute, filterFLowStartLive");
            return;
        }

        RxBus.getDefault().post(new ILiveClient_onPreviewStartSuccess_EventArgs());
        // 通知其他模块media发起开播
        RxBus.getDefault().post(new IMediaClient_onStartLive_EventArgs());

        mLastLiveTime = System.currentTimeMillis();

        StartLiveParam startLiveParam = new StartLiveParam();
        startLiveParam.setLiveBzType(1);
        startLiveParam.setLiveType(LiveBizType.NORMAL_LIVE.getType());
        startLiveParam.setUid(LoginUtil.getUid());
        startLiveParam.setChannelInfo(new ChannelNum(String.valueOf(topSid), String.valueOf(subSid), 3));
        startLiveParam.setUploadedCoverUrl(uploadedCoverUrl);
        startLiveParam.setLiveTitle(liveTitle);
        startLiveParam.setTemplateId("16777217");
        startLiveParam.setBaseReq(baseReq);

        //扩展参数
        try {
            fillExtendParam(startLiveParam);
        } catch (Exception e) {
            MLog.error("MobileLiveCoreImpl", "startLive fillExtendParam Exception", e);
        }

        StartLiveManager.getInstance().startLive(startLiveParam);
    }

    public void stopLive(boolean recordStopEvent) {
        if (mStartLiveBizDelegate != null) {
            mStartLiveBizDelegate.onBizStopLive(mCurrentMobileLiveInfo);
        }

        if (recordStopEvent) {
            // 停止server端录制
            IMediaCoreCacheApi.getMediaCore().stopVideoServerRecord();
        }
        StartLiveManager.getInstance().stopLiveLinkMic();
        StartLiveManager.getInstance().stopLive();
    }

    @Override
    public long getLastLiveTime(){
        return mLastLiveTime;
    }

    /**
     * 开启轮麦
     *
     * @param topSid 频道topId
     * @param subSid 频道subId
     */
    public void startLiveLunMic(long topSid, long subSid) {
        LunMicParam lunMicParam = new LunMicParam();
        lunMicParam.setLiveBzType(1);
        lunMicParam.setLiveType(LiveBizType.NORMAL_LIVE.getType());
        lunMicParam.setUid(LoginUtil.getUid());
        lunMicParam.setChannelInfo(new ChannelNum(String.valueOf(topSid), String.valueOf(subSid), 3));
        lunMicParam.setTemplateId("16777217");

        //扩展参数
        try {
            fillExtendParam(lunMicParam);
        } catch (Exception e) {
            MLog.error("MobileLiveCoreImpl", "startLive fillExtendParam Exception", e);
        }

        StartLiveManager.getInstance().startLiveLunMic(lunMicParam);
    }

    /**
     * 关闭轮麦
     */
    public void stopLiveLunMic(){
        if (mStartLiveBizDelegate != null) {
            mStartLiveBizDelegate.onBizStopLive(mCurrentMobileLiveInfo);
        }

        StartLiveManager.getInstance().stopLiveLunMic();
    }

    /**
     * 开启连麦
     *
     * @param topSid 频道topId
     * @param subSid 频道subId
     * @param liveAuthToken 视频连麦tlv
     */
    public void startLiveLinkMic(long topSid, long subSid, String liveAuthToken) {
        MLog.info("MobileLiveCoreImpl", "aulm==startLiveLinkMic, sid = " + topSid + ", ssid = " + subSid
                + ", hasToken = " + !StringUtil.isNullOrEmpty(liveAuthToken));
        if (mStartLiveBizDelegate != null) {
            mStartLiveBizDelegate.onBizStartLive(topSid, LoginUtil.getUid(), mCurrentMobileLiveInfo);
        }

        LinkMicParam linkMicParam = new LinkMicParam();
        linkMicParam.setLiveBzType(1);
        linkMicParam.setLiveType(LiveBizType.LINK_MIC_SECOND.getType());
        linkMicParam.setUid(LoginUtil.getUid());
        linkMicParam.setChannelInfo(new ChannelNum(String.valueOf(topSid), String.valueOf(subSid), 3));
        linkMicParam.setTemplateId("16777217");
        linkMicParam.setLiveAuthToken(liveAuthToken);

        //扩展参数
        try {
            fillExtendParam(linkMicParam);
        } catch (Exception e) {
            MLog.error("MobileLiveCoreImpl", "startLive fillExtendParam Exception", e);
        }

        StartLiveManager.getInstance().startLiveLinkMic(linkMicParam);
    }

    /**
     * 关闭连麦
     */
    @Override
    public void stopLiveLinkMic() {
        if (mStartLiveBizDelegate != null) {
            mStartLiveBizDelegate.onBizStopLive(mCurrentMobileLiveInfo);
        }

        StartLiveManager.getInstance().stopLiveLinkMic();
    }

    public Flowable<StartLivePrepareLiveRequestDataEvent> prepareStartLiveData() {
        return StartLiveManager.getInstance().prepareStartLiveData().doOnNext(new Consumer<StartLivePrepareLiveRequestDataEvent>() {
            @Override
            public void accept(StartLivePrepareLiveRequestDataEvent event) throws Exception {
                onPrepareLiveData(event);
            }
        });
    }

    public Flowable<EditLiveChannelInfoRequestDataEvent> editLiveChannelInfo(Lpfm2ClientLivepublish.EditLiveChannelInfoReq req) {
        return StartLiveManager.getInstance().editLiveChannelInfo(req);
    }

    public Flowable<StartLiveRequestBindChannelEvent> bindChannel(long sid, long ssid) {
        return StartLiveManager.getInstance().bindChannel(sid, ssid, 0).doOnNext(new Consumer<StartLiveRequestBindChannelEvent>() {
            @Override
            public void accept(StartLiveRequestBindChannelEvent event) throws Exception {
                onBindChannelRsp(event);
            }
        });
    }

    public Flowable<StartLiveRequestBindChannelEvent> autoCreateChannel() {
        return StartLiveManager.getInstance().bindChannel(0, 0, 1).doOnNext(new Consumer<StartLiveRequestBindChannelEvent>() {
            @Override
            public void accept(StartLiveRequestBindChannelEvent event) throws Exception {
                onBindChannelRsp(event);
            }
        });
    }

    public Flowable<StartLiveRequestCheckPermissionEvent> checkLivePermission(long topSid, long subSid, Lpfm2ClientBase.BaseReq baseReq) {
        return StartLiveManager.getInstance().checkLivePermission(topSid, subSid, baseReq);
    }

    public void updateStreamConfig(LiveBizType liveBizType, LiveConfigSwitchCallback cb, Map<String, Object> extraMap) {
        LiveBizTypeHolder.getInstance().setLiveBizType(liveBizType);
        PublishStreamParam param = new PublishStreamParam();
        param.setType(liveBizType.getType());
        param.setLiveConfigSwitchCallback(cb);
        param.setFirstMic(true);
        param.setExtraMap(extraMap);
        StreamPublisherManager.getInstance().startVideoPublish(param);
    }

    @Override
    public void updateStreamConfig(LiveBizType liveBizType, LiveConfigSwitchCallback cb) {
        updateStreamConfig(liveBizType, cb, null);
    }

    public void updateStreamConfig(LiveBizType liveBizType) {
        updateStreamConfig(liveBizType, null);
    }

    public void setStartLiveBizDelegate(IStartLiveBizDelegate startLiveBizDelegate) {
        this.mStartLiveBizDelegate = startLiveBizDelegate;
    }

    private void handleStopLiveBroadMessage(Map<String, String> extendInfo) {
        String message_anchor = "";
        String message_viewers = "";
        String error_msg = "";
        String warnText = "";
        int result = 0;
        long cid = 0;
        long anchorUid = 0;
        long timeLength = 0;
        long ballotCount = 0;
        long guestCount = 0;

        if (extendInfo != null) {
            message_anchor = extendInfo.get("message_anchor");
            message_viewers = extendInfo.get("message_viewers");
            if (extendInfo.containsKey("error_msg")) {
                error_msg = extendInfo.get("error_msg");
            }

            if (extendInfo.containsKey("warnText")) {
                warnText = extendInfo.get("warnText");
            }

            if (extendInfo.containsKey("result")) {
                result = safe2Int(extendInfo.get("result"));
            }

            if (extendInfo.containsKey("cid")) {
                cid = safe2Long(extendInfo.get("cid"));
            }

            if (extendInfo.containsKey("anchorUid")) {
                anchorUid = safe2Long(extendInfo.get("anchorUid"));
            }

            if (extendInfo.containsKey("timeLength")) {
                timeLength = safe2Long(extendInfo.get("timeLength"));
            }

            if (extendInfo.containsKey("ballotCount")) {
                ballotCount = safe2Long(extendInfo.get("ballotCount"));
            }

            if (extendInfo.containsKey("guestCount")) {
                guestCount = safe2Long(extendInfo.get("guestCount"));
            }
        }

        RxBus.getDefault().post
                (new IMobileLiveClient_onAnchorStopLiveBroad_EventArgs(result, cid, anchorUid, timeLength, ballotCount, guestCount,
                        message_anchor, message_viewers, error_msg, warnText));
    }

    @BusEvent(sync = true)
    public void onEndLiveWarnMessageInfoEvent(NewPVideoWarnMessageInfoEvent event) {
        MLog.info("MobileLiveCoreImpl", "onEndLiveWarnMessageInfoEvent: " + event);
        handleStopLiveBroadMessage(event.extendInfo);
    }

    private int safe2Int(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return -1;
    }

    private long safe2Long(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return -1;
    }

    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new MobileLiveCoreImpl$$EventBinder();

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
