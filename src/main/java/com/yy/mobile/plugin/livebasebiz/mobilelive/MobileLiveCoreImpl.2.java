package com.yy.mobile.plugin.livebasebiz.mobilelive;

import android.os.Build;
import android.text.TextUtils;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.inner.implementation.CommonFiller;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.mobilelive.AnchorAuthResult;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveCheckingOnLivingProtocol;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveInfoBeforeGetLiveConfig;
import com.yy.mobile.sdkwrapper.login.event.LoginLinkConnectErrorEventArgs;
import com.yy.mobile.startlive.event.StartLivePrepareLiveRequestDataEvent;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.MobileServers;
import com.garvato.core.ent.DefaultEntRetryPolicy;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.ent.v2.ProtosMapperV2;
import com.garvato.core.mobilelive.AnchorAuthParam;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.utils.CommonParamUtil;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.reactivestreams.Publisher;
import tv.athena.live.api.entity.AbsLiveParam;
import tv.athena.live.api.entity.StartLiveParam;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, IMobileLiveCoreEx {

    private static String PREF_PREVIEW_TITLE_SERVER = "pref_preview_title_server";

    private MobileLiveInfoBeforeGetLiveConfig mMobileLiveInfoBeforeGetLiveConfig;
    private MobileLiveInfo mCurrentMobileLiveInfo;
    private String mRequestLiveShowStatusContext = "";

    void registLoginLinkConnectErrorEvent() {

        RxBus.getDefault().register(LoginLinkConnectErrorEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginLinkConnectErrorEventArgs>() {
                    @Override
                    public void accept(
                            @NonNull LoginLinkConnectErrorEventArgs loginLinkConnectErrorEventArgs) throws Exception {
                        MLog.info("MobileLiveCoreImpl", "LoginLinkConnectErrorEventArgs called");
                        RxBus.getDefault().post(new IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs());
                    }
                }, RxUtils.errorConsumer("MobileLiveCoreImpl", "LoginLinkConnectErrorEventArgs error"));
    }

    private void registerProtocols() {
        MobileLiveProtocol.registerProtocols();
        MobileLiveExtProtocol.registerProtocols();
    }

    private void checkProtocolRegister() {
        Class<? extends IEntProtocol> targetProtocol = ProtosMapperV2.getInstanceByServiceApp(MobileServers.sMobileSrv)
                .get(MobileLiveProtocol.AnchorAuthRsp.sMaxType.intValue(),
                        MobileLiveProtocol.AnchorAuthRsp.sMinType.intValue());
        if (targetProtocol == null) {
            MLog.info("MobileLiveCoreImpl", "checkProtocolRegister, registerProtocols");
            registerProtocols();
        }
    }

    @Override
    public Flowable<AnchorAuthResult> requestAnchorAuthReq(AnchorAuthParam param) {
        return Flowable.just(new AnchorAuthResult(0));
    }

    @Override
    public void onBindChannelRsp(StartLiveRequestBindChannelEvent event) {
        MLog.info("MobileLiveCoreImpl", "onReceive: onBindChannel rsp." + "result = " + event);
        if (event.state == 1
                || event.channelInfo == null
                || event.baseResp.code != 0) {
            return;
        }
        updateParams(event.getCode(), "", "", event.channelInfo);
    }

    private void onPrepareLiveData(StartLivePrepareLiveRequestDataEvent event) {
        MLog.info("MobileLiveCoreImpl", "onReceive: onPrepareLiveData rsp." + "result = " + event);
        if (event.state == 1
                || event.channelInfos == null
                || event.channelInfos.length <= 0) {
            return;
        }
        for (int i = 0; i < event.channelInfos.length; i++) {
            Lpfm2ClientChannel.ChannelInfo channelInfo = event.channelInfos[i];
            if (channelInfo.bindType == 0) {//send client  主频道
                updateParams(event.getCode(), "", String.valueOf(event.baseResp.timestamp), channelInfo);
            }
        }
    }

    private void updateParams(int resultID, String msg, String timestamp, Lpfm2ClientChannel.ChannelInfo channelInfo) {
        MLog.info("MobileLiveCoreImpl",
                "updateParams called, resultID = " + resultID + ", msg = " + msg + ", channelInfo = " + channelInfo);

        int channelType = channelInfo.channelType;
        int continueFlag = 0;
        String programID = "";
        mCurrentMobileLiveInfo.recordFlag = true;
        mCurrentMobileLiveInfo.authCid = mCurrentMobileLiveInfo.cid = channelInfo.sid;

        // bzExtend
        if (channelInfo.bzExtend != null) {
            msg = channelInfo.bzExtend.get("msg");
            programID = channelInfo.bzExtend.get("programID");
            copyToClipboardInDebug(programID);
            if (channelInfo.bzExtend.containsKey("anti") && channelInfo.bzExtend.get("anti") != null) {
                //禁播了
                resultID = 111;
            }
            if (channelInfo.bzExtend.containsKey("binding")
                    && channelInfo.bzExtend.get("binding") != null
                    && channelInfo.bzExtend.get("binding").equals("1")) {
                //副频道
                channelType = 1;
            }
            if (channelInfo.bzExtend.containsKey("chtype")
                    && channelInfo.bzExtend.get("chtype") != null
                    && channelInfo.bzExtend.get("chtype").equals("1")) {
                //视频录制频道
                channelType = 2;
            }
            if (channelInfo.bzExtend.containsKey("continue_flag") && channelInfo.bzExtend.get("continue_flag") != null) {
                continueFlag = StringUtils.safeParseInt(channelInfo.bzExtend.get("continue_flag"));
            }
            if (channelInfo.bzExtend.containsKey("ts") && channelInfo.bzExtend.get("ts") != null) {
                mCurrentMobileLiveInfo.liveStartTime = StringUtils.safeParseLong(channelInfo.bzExtend.get("ts"));
            }
            mCurrentMobileLiveInfo.horizontalStreamMeta = channelInfo.bzExtend.get("hrl");
            mCurrentMobileLiveInfo.verticalStreamMeta = channelInfo.bzExtend.get("vrl");
            mCurrentMobileLiveInfo.programId = programID;
        }

        mMobileLiveInfoBeforeGetLiveConfig.channelType = channelType;
        mMobileLiveInfoBeforeGetLiveConfig.cid = mCurrentMobileLiveInfo.cid;
        mMobileLiveInfoBeforeGetLiveConfig.continueFlag = continueFlag;
        mMobileLiveInfoBeforeGetLiveConfig.lastTimesTamp = timestamp;
        mMobileLiveInfoBeforeGetLiveConfig.msg = msg;
        mMobileLiveInfoBeforeGetLiveConfig.programID = programID;
        mMobileLiveInfoBeforeGetLiveConfig.result = resultID;
    }



    public String getServerTitleFromPref() {
        AccountPref pref = AccountPref.instance(LoginUtil.getUid());
        if (null != pref) {
            if (pref.contain(PREF_PREVIEW_TITLE_SERVER)) {
                return pref.getString(PREF_PREVIEW_TITLE_SERVER, "");
            }
        }

        return "";
    }

    public void saveTitleFromServer(String title) {
        AccountPref pref = AccountPref.instance(LoginUtil.getUid());
        pref.putString(PREF_PREVIEW_TITLE_SERVER, title);
    }

    private void fillExtendParam(AbsLiveParam absLiveParam) throws Exception {
        JSONObject jsonObject = new JSONObject();
        if (absLiveParam.getBaseReq() != null) {
            mCurrentMobileLiveInfo.location = absLiveParam.getBaseReq().department;
            if (!TextUtils.isEmpty(absLiveParam.getBaseReq().department)) {
                jsonObject.put("enable_location", "1");
            }
        } else {
            jsonObject.put("enable_location", "0");
        }

        if (absLiveParam instanceof StartLiveParam) {
            StartLiveParam startLiveParam = (StartLiveParam)absLiveParam;
            mCurrentMobileLiveInfo.title = startLiveParam.getLiveTitle();
            String oldTitle = getServerTitleFromPref();
            MLog.info("MobileLiveCoreImpl", "fillExtendParam called, oldTitle = " + oldTitle + ", newTitle = " + startLiveParam.getLiveTitle());
            if (!TextUtils.isEmpty(oldTitle)
                    && !TextUtils.isEmpty(startLiveParam.getLiveTitle())
                    && !startLiveParam.getLiveTitle().equals(oldTitle)) {
                jsonObject.put("change_title", "1");
            }

            if (!StringUtils.isEmpty(startLiveParam.getUploadedCoverUrl())) {
                jsonObject.put("photo", startLiveParam.getUploadedCoverUrl());
            }
        }


        if (MobileLiveCheckingOnLivingProtocol.isRtmpLiving || MobileLiveCheckingOnLivingProtocol.isRequestRtmpTimeOut) {
            MobileLiveCheckingOnLivingProtocol.isRtmpLiving = false;
            MobileLiveCheckingOnLivingProtocol.isRequestRtmpTimeOut = false;
            jsonObject.put("bLock", "1");
        }

        String hdid = "";
        IHiidoStatisticCore hiidoStatisticCore =  CoreFactory.getCore(IHiidoStatisticCore.class);
        if (null != hiidoStatisticCore) {
            hdid = hiidoStatisticCore.getHdid();
            jsonObject.put("hdid", hdid);
        }
        String loginFrom = "0";
        ThirdType thirdType = LoginUtil.getThirdPartyLoginType();
        if (null != thirdType) {
            if (thirdType.equals(ThirdType.None)) {
                loginFrom = "5";
            } else if (ThirdType.SINA.equals(thirdType)) {
                loginFrom = "9";
            } else if (ThirdType.QQ.equals(thirdType)) {
                loginFrom = "7";
            } else if (ThirdType.WECHAT.equals(thirdType)) {
                loginFrom = "8";
            }
        }
        jsonObject.put("loginType", String.valueOf(loginFrom));
        jsonObject.put("anchorExtra", getAnchorExtra());
        jsonObject.put("videoQuality", String.valueOf(IMediaCoreCacheApi.getMediaCore().getLiveVideoQuality()));

        int continueFlag = 1;

        jsonObject.put("continue_flag", continueFlag);
        jsonObject.put("imei", CommonFiller.getIMEI(BasicConfig.getInstance().getAppContext()));
        jsonObject.put("mac", CommonFiller.getMacAddr(BasicConfig.getInstance().getAppContext()));

        jsonObject.put("osVersionExpired",
                (CoreFactory.getCore(ILianMaiCore.class)).isPhoneLow() ? "1" : "0");
        String extend = jsonObject.toString();
        MLog.info("MobileLiveCoreImpl", "fillExtendParam called, extend = " + extend);
        absLiveParam.setBzExtend(jsonObject.toString());
    }

    @Override
    public Flowable<AnchorAuthResult> requestAnchorSimpleAuth(AnchorAuthParam param) {
        final MobileLiveProtocol.AnchorSimpleAuthReq req = new MobileLiveProtocol.AnchorSimpleAuthReq();
        if (param != null) {
            if (param.location != null) {
                req.extendInfo.put("country", param.location.country);
                req.extendInfo.put("province", param.location.province);
                req.extendInfo.put("city", param.location.city);
                req.extendInfo.put("department", param.location.district);

                if (param.location.isValid()) {
                    req.extendInfo.put("longitude", String.valueOf(param.location.longitude));
                    req.extendInfo.put("latitude", String.valueOf(param.location.latitude));
                } else {
                    req.extendInfo.put("longitude", "");
                    req.extendInfo.put("latitude", "");
                }
            }

            if (param.enableLocation) {
                req.extendInfo.put("enable_location", "1");
            } else {
                req.extendInfo.put("enable_location", "0");
            }
        }

        MLog.info("MobileLiveCoreImpl", "requestAnchorSimpleAuth: " + req);
        return CoreFactory.getEntCore().sendAsFlowable(MobileLiveProtocol.AnchorSimpleAuthRsp.class, req)
                .map(new Function<MobileLiveProtocol.AnchorSimpleAuthRsp, AnchorAuthResult>() {
                    @Override
                    public AnchorAuthResult apply(MobileLiveProtocol.AnchorSimpleAuthRsp rsp) throws Exception {
                        return new AnchorAuthResult(rsp.result.intValue());
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends AnchorAuthResult>>() {
                    @Override
                    public Publisher<? extends AnchorAuthResult> apply(Throwable throwable) throws Exception {
                        MLog.info("MobileLiveCoreImpl", "onError: AnchorSimpleAuthReq  = " + req);
                        return Flowable.just(new AnchorAuthResult(100));
                    }
                })
                .doOnNext(new Consumer<AnchorAuthResult>() {
                    @Override
                    public void accept(AnchorAuthResult anchorAuthResult) throws Exception {
                        RxBus.getDefault().post(new IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs(anchorAuthResult.authResultCode));
                    }
                })
                ;
    }

    @Override
    public void queryLeaveReplayInfo(String pid,long anchorId,long userId) {
        MobileLiveProtocol.QueryLeaveReplayInfoReq req = new MobileLiveProtocol.QueryLeaveReplayInfoReq();
        req.pid = pid;
        req.anchorId = Uint32.toUInt(anchorId);
        req.uid =Uint32.toUInt(userId);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "queryLeaveReplayInfo: req = " +req.toString());
    }

    @Override
    public void queryRecordListInfoHistory(long uid, int offset,int count) {
        MobileLiveProtocol.QueryRecordHistoryReq req = new MobileLiveProtocol.QueryRecordHistoryReq();
        req.anchorId = Uint32.toUInt(uid);
        req.offset = Uint32.toUInt(offset);
        req.size = Uint32.toUInt(count);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "queryRecordListInfoHistory: req = " +req.toString());
    }

    private String getAnchorExtra() {
        Map<String, String> anchorExtra = new HashMap<String, String>();
        anchorExtra.put("os", "android");
        anchorExtra.put("manufacturer", Build.MANUFACTURER);
        anchorExtra.put("model", Build.MODEL);
        anchorExtra.put("osVersion", Build.VERSION.RELEASE);
        anchorExtra.put("yyVersion",
                VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
        anchorExtra.put("ispType", String.valueOf(CommonParamUtil.getIspType()));
        anchorExtra.put("netType", String.valueOf(CommonParamUtil.getNetworkType()));
        anchorExtra.put("channelId", AppMetaDataUtil.getChannelID(BasicConfig.getInstance().getAppContext()));
        anchorExtra.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));

        return JsonParser.toJson(anchorExtra);
    }

    @Override
    public void requestLiveShowStatus(long anchorUid) {
        MobileLiveProtocol.LiveShowStatusReq req = new MobileLiveProtocol.LiveShowStatusReq();
        req.anchorUid = Uint32.toUInt(anchorUid);
        if (mRequestLiveShowStatusContext != null && !mRequestLiveShowStatusContext.equals("") && CoreFactory.getEntCore() != null) {
            CoreFactory.getEntCore().cancel(mRequestLiveShowStatusContext);
        }

        MLog.info("MobileLiveCoreImpl", "requestLiveShowStatus req:" + req + "mRequestLiveShowStatusContext =" + mRequestLiveShowStatusContext);
        mRequestLiveShowStatusContext = CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000,3,0.0F,false));
    }

    @Override
    public void requestSendHeart(long anchorUid, long count) {
        MobileLiveProtocol.FansSendBallotReq req = new MobileLiveProtocol.FansSendBallotReq();
        req.anchorUid = Uint32.toUInt(anchorUid);
        req.count = Uint32.toUInt(count);
        sendEntRequest(req);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("MobileLiveCoreImpl", "requestSendHeart req:" + req);
        }
    }

    private void reportFansEnterLiving(long anchorUid) {
        MobileLiveProtocol.FansEnterLivingReq req = new MobileLiveProtocol.FansEnterLivingReq();
        req.anchorUid = Uint32.toUInt(anchorUid);

        MLog.info("MobileLiveCoreImpl", "reportFansEnterLiving req:" + req);
        sendEntRequest(req);
    }
}
