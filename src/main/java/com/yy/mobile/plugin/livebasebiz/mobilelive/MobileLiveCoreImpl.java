package com.yy.mobile.plugin.livebasebiz.mobilelive;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onMobileLiveGiftAnimationFunctionOnOrOffNotify_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs;
import com.duowan.mobile.livebasebiz.events.AnchorRecomCancelTipsEvent;
import com.duowan.mobile.livebasebiz.events.AnchorRecomTipsEvent;
import com.duowan.mobile.livebasebiz.events.CardStatusChangeEvent;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onMobileLivePublishLossNotify_EventArgs;
import com.duowan.mobile.livebasebiz.events.VisitorNoticeEvent;
import com.duowan.mobile.livebasebiz.mobilelive.IStartLiveBizDelegate;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.ent.mobile.anchor.recom.tips.domain.pb.nano.AnchorBroadcastTips;
import com.yy.ent.mobile.exposure.card.domain.pb.nano.ExposureCard;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveInfoBeforeGetLiveConfig;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveLivingQuality;
import com.yy.mobile.livebizwrapper.utils.AsyncTaskLite;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.jsonp.EntJSONPProtocol;
import com.garvato.core.mobilelive.EditTextMode;
import com.garvato.core.mobilelive.GiftAnimationFunctionOnOrOffMode;
import com.garvato.core.mobilelive.GiftFunctionOnOrOffMode;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat
        , IMobileLiveCoreEx {

    public final static int ANONYMOUS_CHANNEL = -1;

    private static final String TAG = "MobileLiveCoreImpl";

    private static final String PREF_USE_MIRROR_IMAGE = "pref_use_mirror";

    /** 直播时是否使用镜像翻转功能 */
    private boolean useMirrorImage = CommonPref.instance().getBoolean(PREF_USE_MIRROR_IMAGE, true);

    private final static String MOBILE_MULTI_LIVE_KEY = "mplianmai";

    public static String VIRTUAL_USER_EXTEND_INFO = "count";

    public static String KEY_TYPE = "typeKey";
    public static String MOBILE_LIVE = "mobilelive";

    /**
     * Preview 页标题key
     */
    private static String PREF_PREVIEW_TITLE_SERVER = "pref_preview_title_server";

    private String mobileLiveShareTitle;
    private String mLastMobileLiveTitle;
    private EditTextMode mEditTextMode = EditTextMode.EDIT_GIFT_NUM_MODE;
    /**
     * 回收开播配置前的开播即将日志上报附加信息（内部用）
     */
    private MobileLiveInfoBeforeGetLiveConfig mMobileLiveInfoBeforeGetLiveConfig;
    private boolean mHasReceivedLivingConfig = false;
    /**
     * 摄像头是否为前置摄像头 true为前置摄像头 false为后置摄像头
     */
    private boolean mIsCameraFront = true;

    private Runnable recordStartRunnable;
    private Runnable recordStopRunnable;
    /**
     * 开播中的信息
     */
    private MobileLiveInfo mCurrentMobileLiveInfo;


    private long onlineUidListUpdateIntervalFix = 0;

    private int mLastTime = -1;
    private int mBatteryStatus;
    private int mBatteryPer;

    /** 开播预览的时候分享的，分享是否成功，这个变量在开播之后进行的分享的时候才有用 */
    private boolean mSharedInPreview;

    /**
     * 虚拟在线人数队列
     */
    private LinkedList<Long> mVirtualUserList = new LinkedList<Long>();
    private long mVirtualUserCount;

    /**
     * 录屏用到的mCachedVideoScreenshot
     */
    private Bitmap mCachedVideoScreenshot;

    private String mRequestLiveShowStatusContext = "";

    private MobileLiveLivingQuality mMobileLiveLivingQuality;
    private boolean mobileLiveState;
    private boolean mIsMobileLiveTitleEditable = true;


    private boolean mCanManageDanmaku = false;
    private boolean mCanSendMessage = true;
    private int mLeftDisableSendMsgTime = 0;

    private long mLastLiveTime;
    private boolean mIsMobileLivePreviewSucceed = false;

    private SafeDispatchHandler mSafeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private AsyncTaskLite taskLite = new AsyncTaskLite("MobileLiveCoreTaskLite");
    private GiftFunctionOnOrOffMode mGiftFunctionOnOrOffMode = GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_UNKNOW;
    private GiftAnimationFunctionOnOrOffMode mGiftAnimationFunctionOnOrOffMode = GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_UNKNOW;
    private MobileLiveType mMobileLiveType = MobileLiveType.NOT_LIVING;
    private MediaVideoViewSite mMediaVideoViewSite = new MediaVideoViewSite();
    private String mPricyUrl = "";
    private String mPricyBtnName = "";
    private boolean mIsPreviewMode;
    private boolean mIsGreenChannleMode;
    private String mQuickPlayMode;
    private Bundle mMobileLiveParameter;

    private static final int HAS_NO_VIDEO_LINK_MAX_TIME = 70 * 1000;

    private boolean isLianMaiApplySwitchOpenWhenTempClose = false;

    /** 正在查询基本信息的用户uid表 */
    private Map<Long, Long> mQureyingBasicUserInfoUidMap = Collections.synchronizedMap(new HashMap<Long, Long>());
    /** 虚拟人数随机更新间隔 */
    private int virtualOnlineUpdateInterval;
    private int mOpenLiveMode = 3;
    private Random mRandom = new Random();

    private boolean mHasStopYearUpPk = true;


    public MobileLiveCoreImpl() {
        MLog.info(TAG, "constructor");
        onEventBind();
        StreamPublisherManager.getInstance().addPublisherEventHandler(publishEventHandler);
        registerProtocols();

        mCurrentMobileLiveInfo = new MobileLiveInfo();
        mMobileLiveInfoBeforeGetLiveConfig = new MobileLiveInfoBeforeGetLiveConfig();
        initRxBusEvents();
        ProtosMapper.registerAbstractCore(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_USERINFO.longValue(), this);
        ProtosMapper.registerAbstractCore(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_GOLD_CHANNEL.longValue(), this);
        ProtosMapper.registerAbstractCore(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_LIVE_ROBOT.longValue(), this);
        ProtosMapper.registerAbstractCore(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE.longValue(), this);
        ProtosMapper.registerAbstractCore(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_VIDEOAPP.longValue(), this);
        ProtosMapper.registerAbstractCore(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_REPLAY.longValue(), this);
        ProtosMapper.registerAbstractCore(MobileLiveExtProtocol.MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT.longValue(), this);
        ProtosMapper.registerAbstractCore(EntJSONPProtocol.MsgMaxType.MSG_MAX_MOB_TRANS_JSONP.longValue(), this);
        ProtosMapper.registerAbstractCore(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_PUNISH_CENTER.longValue(), this);
    }

    private void initRxBusEvents() {
        registLoginLinkConnectErrorEvent();
        registerAnchorRecomTipsTaskBroadcast();
        registerAnchorRecomTipsCancelTaskBroadcast();
        registerCardStatusChangeNotice();
        registerVisitorNotice();
    }

    @SuppressLint("CheckResult")
    private void registerAnchorRecomTipsTaskBroadcast() {
        CoreFactory.getEntCore().registerBroadcast(AnchorBroadcastTips.RecomTips.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnchorBroadcastTips.RecomTips>() {
                    @Override
                    public void accept(AnchorBroadcastTips.RecomTips recomTipsEventArgs) throws Exception {
                        RxBus.getDefault().post(new AnchorRecomTipsEvent(recomTipsEventArgs.code, recomTipsEventArgs.content, recomTipsEventArgs.contentColor, recomTipsEventArgs.icon, recomTipsEventArgs.bgColor, recomTipsEventArgs.transRate, recomTipsEventArgs.tipsImg, recomTipsEventArgs.tipsSecond, recomTipsEventArgs.description, recomTipsEventArgs.type, recomTipsEventArgs.descHeight, recomTipsEventArgs.descWidth));
                    }
                }, RxUtils.errorConsumer(TAG, "AnchorBroadcastTips.RecomTips error"));
    }

    @SuppressLint("CheckResult")
    private void registerAnchorRecomTipsCancelTaskBroadcast() {
        CoreFactory.getEntCore().registerBroadcast(AnchorBroadcastTips.RecomCancelTips.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnchorBroadcastTips.RecomCancelTips>() {
                    @Override
                    public void accept(AnchorBroadcastTips.RecomCancelTips recomCancelTipsEventArgs) throws Exception {
                        RxBus.getDefault().post(new AnchorRecomCancelTipsEvent(recomCancelTipsEventArgs.code));
                    }
                }, RxUtils.errorConsumer(TAG, "AnchorBroadcastTips.RecomCancelTips error"));
    }

    @SuppressLint("CheckResult")
    private void registerCardStatusChangeNotice() {
        CoreFactory.getEntCore().registerBroadcast(ExposureCard.CardStatusChangeNotice.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExposureCard.CardStatusChangeNotice>() {
                    @Override
                    public void accept(ExposureCard.CardStatusChangeNotice cardStatusChangeNotice) throws Exception {
                        RxBus.getDefault().post(new CardStatusChangeEvent(cardStatusChangeNotice.status, cardStatusChangeNotice.alertMsg));
                    }
                }, RxUtils.errorConsumer(TAG, "CardStatusChangeNotice error"));
    }

    @SuppressLint("CheckResult")
    private void registerVisitorNotice() {
        CoreFactory.getEntCore().registerBroadcast(ExposureCard.VisitorNotice.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExposureCard.VisitorNotice>() {
                    @Override
                    public void accept(ExposureCard.VisitorNotice visitorNotice) throws Exception {
                        RxBus.getDefault().post(new VisitorNoticeEvent(visitorNotice.nick));
                    }
                }, RxUtils.errorConsumer(TAG, "VisitorNotice error"));
    }

    private boolean isLoadMore = false;

    private boolean isLoveLive = false;

    private IStartLiveBizDelegate mStartLiveBizDelegate;

    /**
     * 更新虚拟用户列表的任务
     */
    private Runnable updateOnlineUserListTask = new Runnable() {

        private static final long UPDATE_INTERVAL = 2000;
        private static final long UPDATE_INTERVAL_1 = 2500;
        private static final long UPDATE_INTERVAL_2 = 3000;
        private static final long UPDATE_INTERVAL_3 = 3500;
        private static final long UPDATE_INTERVAL_4 = 5000;
        private static final long UPDATE_INTERVAL_MAX = 8000;

        private static final int SIZE_1 = 1000;
        private static final int SIZE_2 = 2000;
        private static final int SIZE_3 = 5000;
        private static final int SIZE_4 = 10000;

        private long lastUpdateMillis = 0;

        @Override
        public void run() {
            try {
                long updateInterval = UPDATE_INTERVAL;
                if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_4) {
                    updateInterval = UPDATE_INTERVAL_4;
                } else if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_3) {
                    updateInterval = UPDATE_INTERVAL_3;
                } else if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_2) {
                    updateInterval = UPDATE_INTERVAL_2;
                } else if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_1) {
                    updateInterval = UPDATE_INTERVAL_1;
                }
                updateInterval = Math.max(updateInterval, onlineUidListUpdateIntervalFix);
                updateInterval = Math.min(updateInterval, UPDATE_INTERVAL_MAX);
                long now = SystemClock.uptimeMillis();
                if (now - lastUpdateMillis >= updateInterval) {
                    List<Long> virtualUser = new ArrayList<>();
                    for (int j = 0; j < mVirtualUserCount; j++) {
                        if (mVirtualUserList.size() <= j) {
                            mSafeDispatchHandler.removeCallbacks(mVirtualUserUpdateTask);
                            return;
                        }
                        virtualUser.add(mVirtualUserList.get(j));
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "isLoginUserMobileLive increaseCount = " + virtualUser.size() + " totalCount=" + mVirtualUserCount);
                    }
                    RxBus.getDefault().post(new IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs(virtualUser, virtualUser.size(), mVirtualUserCount));
                    lastUpdateMillis = now;
                } else {
                    mSafeDispatchHandler.removeCallbacks(updateOnlineUserListTask);
                    mSafeDispatchHandler.postDelayed(this, updateInterval);
                }
            } catch (Throwable t) {
                MLog.error(TAG, "updateOnlineUserListTask error! " + t);
            }
        }
    };

    /**
     * 更新虚拟用户
     */
    private Runnable mVirtualUserUpdateTask = new Runnable() {

        @Override
        public void run() {
            if (ChannelApi.Factory.get().getChannelState() != ChannelState.In_Channel || mVirtualUserList.isEmpty()) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                mVirtualUserCount += 1;
                updateOnlineUserList();
            }
            mSafeDispatchHandler.removeCallbacks(mVirtualUserUpdateTask);
            mSafeDispatchHandler.postDelayed(mVirtualUserUpdateTask, mRandom.nextInt(virtualOnlineUpdateInterval));
        }

    };

    private Runnable anchorHasNoVideoLinkNeedStopTask = new Runnable() {
        @Override
        public void run() {
            RxBus.getDefault().post(new IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs());
        }
    };

    private Runnable noNetCauseBadMobileLiveQualityNotifyTask = new Runnable() {
        @Override
        public void run() {
            onVideoQualityNotify(100, 600, 0);//最高的网络丢包率，最大网络rtt,fps为0
            RxBus.getDefault().post(new IMediaClient_onMobileLivePublishLossNotify_EventArgs(LoginUtil.getUid(), true));
        }
    };

    private ResponseErrorListener mResponseGiftSwitchErrorListener = new ResponseErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            MLog.error(TAG, "mResponseGiftSwitchErrorListener error, e = ", error);
        }
    };

    private ResponseListener<String> mResponseGiftSwitchSuccessListener = new ResponseListener<String>() {

        @Override
        public void onResponse(String response) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "successListener response = " + response);
            }
            if (FP.empty(response)) {
                MLog.error(TAG, "successListener result.content is empty or result.mResult is not Success!");
            } else {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("itemKey").equals("giftlist")) {
                            mGiftFunctionOnOrOffMode = (jsonObject.getInt("switchs") == 1) ? GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_ON : GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_OFF;
                        } else if (jsonObject.getString("itemKey").equals("giftanimation")) {

                            RxBus.getDefault().post(new IMobileLiveClient_onMobileLiveGiftAnimationFunctionOnOrOffNotify_EventArgs((jsonObject.getInt("switchs") == 1)));
                            mGiftAnimationFunctionOnOrOffMode = (jsonObject.getInt("switchs") == 1) ? GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_ON : GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_OFF;
                        }
                    }
                    MLog.info(TAG, "mGiftFunctionOnOrOffMode = " + mGiftFunctionOnOrOffMode + "mGiftAnimationFunctionOnOrOffMode = " + mGiftAnimationFunctionOnOrOffMode);
                } catch (Exception e) {
                    MLog.error(TAG, "successListener error, e = ", e);
                }
            }
        }
    };

}
