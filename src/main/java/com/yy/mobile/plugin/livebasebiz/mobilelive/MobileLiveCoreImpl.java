/*
 * Runs one live show session at a time for the login user, and also serves viewers' queries for
 * replays, tapes, virtual audience and anchor status. The constructor binds bus handlers, hooks a
 * publisher event handler, registers the protocol families and subscribes to server broadcasts.
 * Replies then reach onProtocolSuccess and onProtocolError, which turn them into bus events and
 * into updates of the shared mCurrentMobileLiveInfo. Starting goes through bindChannel or
 * prepareStartLiveData, whose handlers fill mCurrentMobileLiveInfo and the
 * mMobileLiveInfoBeforeGetLiveConfig snapshot, and then startLive sends a parameter carrying a
 * JSON extension to StartLiveManager. Timers run on a main-looper handler for virtual users and on
 * taskLite for link watchdogs and timed recording, and leaveCurrentChannel and resetCoreMessage
 * cancel them and clear the shared state.
 */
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
import android.os.Build;
import android.text.TextUtils;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.yy.hiidostatis.inner.implementation.CommonFiller;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.livebizwrapper.mobilelive.AnchorAuthResult;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveCheckingOnLivingProtocol;
import com.yy.mobile.sdkwrapper.login.event.LoginLinkConnectErrorEventArgs;
import com.yy.mobile.startlive.event.StartLivePrepareLiveRequestDataEvent;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.MobileServers;
import com.garvato.core.ent.DefaultEntRetryPolicy;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.ent.v2.ProtosMapperV2;
import com.garvato.core.mobilelive.AnchorAuthParam;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.utils.CommonParamUtil;
import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import tv.athena.live.api.entity.AbsLiveParam;
import tv.athena.live.api.entity.StartLiveParam;
import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_isNeedRecordResponse_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorAbandonPredict_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorQueryPredict_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStartPredict_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStopLiveResult_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onCPublish_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onDPunish_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetFindLiveRecordWhiteResp4MobileRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetLiveOVerHint_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetLiveOverAchievement_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetUserLiveContext_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onPQueryAnchorHQSoundRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onPunishCenter_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onSetMobileLiveTitle_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveLinkClient_onSendHeartResult_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMobileLiveClient_onGetTape_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMobileLiveClient_onQueryRecordListInfo_EventArgs;
import com.duowan.mobile.livebasebiz.mobilelive.TapeDataInfo;
import com.yy.mobile.livebizwrapper.events.IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs;
import com.yy.mobile.livebizwrapper.events.IMobileLiveClient_onQueryUserReplayList_EventArgs;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveLinkClient_onGetDescantAvailable_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetReplayNum_EventArgs;
import com.yy.mobile.util.valid.BlankUtil;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.duowan.mobile.basemedia.api.statistic.JoinChannelEventSampling;
import com.duowan.mobile.livebasebiz.event.ILiveClient_onPreviewStartSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorAuth_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onVideoQualityNotify_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.livebizwrapper.events.AnchorReqSwitchTransCodeJSONPFailEventArgs;
import com.yy.mobile.livebizwrapper.events.IMobileLiveClient_mobileLiveQualityNotify_EventArgs;
import com.yy.mobile.livebizwrapper.media.VideoPublisherStatInfoEventArgs;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveMsgSendFilter;
import com.yy.mobile.livebizwrapper.mobilelive.statistic.MobileLiveCodecConfigReqCostSampling;
import com.yy.mobile.startlive.api.anchor.DefaultPublisherEventHandler;
import com.yy.mobile.statistic.StatisticService;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.event.IEntClient_onError_EventArgs;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileCore;
import org.json.JSONException;
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLianMaiLiveStart_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLianMaiLiveStop_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onMobileLiveStateChangeLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCancelLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onServerRespond_EventArgs;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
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
import com.garvato.core.UriProvider;
import com.garvato.core.artist.IArtistCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.mobilelive.MobileLiveTanmuInfo;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLiveModeChanged_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_replayReportFinish_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_replayReport_EventArgs;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.FileUploadRequest;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseData;
import com.yy.mobile.livebizwrapper.mobilelive.LeaveReplayInfo;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onCleanAllReplayInfo_EventArgs;
import com.garvato.core.mobilelive.AnchorReplayInfo;
import com.garvato.core.mobilelive.Photo;
import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import java.io.File;
import java.util.Iterator;
import android.app.Activity;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLiveEndNotify_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onShowPersonPagerInMobileLive_EventArgs;
import com.yy.mobile.livebizwrapper.mobilelive.auth.AnchorAuthCommonUiResponse;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onNotifyStopCurrentLive_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.startlive.event.StartLiveResultEvent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStopLiveBroad_EventArgs;
import com.duowan.mobile.livebasebiz.event.IWebViewClient_onStartUpYearPk_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onStartLive_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.utils.StringUtil;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;
import com.yy.mobile.startlive.event.EditLiveChannelInfoRequestDataEvent;
import com.yy.mobile.startlive.event.NewPVideoWarnMessageInfoEvent;
import com.yy.mobile.startlive.event.StartLiveRequestCheckPermissionEvent;
import com.garvato.core.BaseEnv;
import tv.athena.live.api.LiveConfigSwitchCallback;
import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.entity.LinkMicParam;
import tv.athena.live.api.entity.LunMicParam;
import tv.athena.live.api.stream.param.PublishStreamParam;

/**
 * Keeps all session state in instance fields that bus handlers, protocol callbacks, the
 * main-looper handler and taskLite runnables all read and write. New session state should
 * therefore be cleared in resetCoreMessage or leaveCurrentChannel, next to the fields that are
 * already reset there.
 */
@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat
        , IMobileLiveCoreEx {

    /**
     * checkChannelId lets -1, the value held here, pass without any comparison, while 0 or any id
     * other than the current authCid is rejected.
     */
    public final static int ANONYMOUS_CHANNEL = -1;

    private static final String TAG = "MobileLiveCoreImpl";

    /**
     * Preference key for the mirror flag. setUseMirrorImage writes the same key as a literal
     * string, so a rename has to change both places or the stored value and the initial read will
     * diverge.
     */
    private static final String PREF_USE_MIRROR_IMAGE = "pref_use_mirror";

    /** 直播时是否使用镜像翻转功能 */
    private boolean useMirrorImage = CommonPref.instance().getBoolean(PREF_USE_MIRROR_IMAGE, true);

    private final static String MOBILE_MULTI_LIVE_KEY = "mplianmai";

    /**
     * Key for the virtual audience total in the virtual user protocol's extend maps.
     * requestVirtualUserList sends it as both key and value, and the QueryVirtualUserRsp branch
     * reads the total back under the same key.
     */
    public static String VIRTUAL_USER_EXTEND_INFO = "count";

    /**
     * KEY_TYPE and MOBILE_LIVE form the typeKey=mobilelive query parameter of the gift-switch
     * request that onJoinChannelSuccess sends.
     */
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
    /**
     * Only the transcode-config error path in onProtocolError sets this flag, and nothing in this
     * class clears it. So the fallback that goes on with startLiveAfterGetCodeConfig after a
     * failed config request runs at most once for each instance, and later transcode errors are
     * ignored.
     */
    private boolean mHasReceivedLivingConfig = false;
    /**
     * 摄像头是否为前置摄像头 true为前置摄像头 false为后置摄像头
     */
    private boolean mIsCameraFront = true;

    /**
     * onStartLiveResultEvent creates a new pair of these for timed server recording.
     * removeRecordTask cancels whichever of the pair is set, and leaveCurrentChannel calls it on
     * every exit.
     */
    private Runnable recordStartRunnable;
    private Runnable recordStopRunnable;
    /**
     * 开播中的信息
     */
    private MobileLiveInfo mCurrentMobileLiveInfo;


    /**
     * Floor in milliseconds for the virtual-list refresh interval. At the default of 0 it never
     * raises the size-based interval, and UPDATE_INTERVAL_MAX still caps the result at 8000.
     */
    private long onlineUidListUpdateIntervalFix = 0;

    /**
     * Begin position of the last tape request, with -1 meaning none. requestTape drops a request
     * for the same position twice in a row, and initLastTime puts back -1 so that any position, 0
     * included, is sent again.
     */
    private int mLastTime = -1;
    private int mBatteryStatus;
    private int mBatteryPer;

    /** 开播预览的时候分享的，分享是否成功，这个变量在开播之后进行的分享的时候才有用 */
    private boolean mSharedInPreview;

    /**
     * 虚拟在线人数队列
     */
    private LinkedList<Long> mVirtualUserList = new LinkedList<Long>();
    /**
     * Count of virtual users on display. A broadcast total replaces it outright, so it can be
     * larger than mVirtualUserList. The refresh runnable and getVirtualUserList both check for
     * that case before slicing the list.
     */
    private long mVirtualUserCount;

    /**
     * 录屏用到的mCachedVideoScreenshot
     */
    private Bitmap mCachedVideoScreenshot;

    /**
     * Context of the pending live-status query; a non-empty value means a reply is still expected.
     * requestLiveShowStatus cancels by this value, the reply branch drops replies when it is
     * empty, and the error branch and resetCoreMessage clear it.
     */
    private String mRequestLiveShowStatusContext = "";

    /**
     * Last quality level posted. null means nothing has been posted since resetCoreMessage, so the
     * next sample always posts whatever band it falls in.
     */
    private MobileLiveLivingQuality mMobileLiveLivingQuality;
    private boolean mobileLiveState;
    private boolean mIsMobileLiveTitleEditable = true;


    /**
     * Chat permission state. leaveCurrentChannel restores all three to these defaults on every
     * channel exit: no danmaku management, sending allowed and no remaining ban time.
     */
    private boolean mCanManageDanmaku = false;
    private boolean mCanSendMessage = true;
    private int mLeftDisableSendMsgTime = 0;

    /**
     * Wall-clock time in milliseconds of the last startLive call that passed the voice-room
     * filter. getLastLiveTime returns it.
     */
    private long mLastLiveTime;
    /**
     * onPreviewStartSuccess sets this flag and resetCoreMessage clears it.
     * isMobileLivePreviewSucceed returns it.
     */
    private boolean mIsMobileLivePreviewSucceed = false;

    /**
     * Handler bound to the main looper. It runs the two virtual-user runnables and the delayed
     * live-end notice, and leaveCurrentChannel removes all of its callbacks and messages at once.
     */
    private SafeDispatchHandler mSafeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Separate runner for the link watchdogs and the timed recording runnables. Because it is not
     * the handler above, the handler-wide wipe in leaveCurrentChannel does not touch these, so
     * they are removed one by one.
     */
    private AsyncTaskLite taskLite = new AsyncTaskLite("MobileLiveCoreTaskLite");
    /**
     * Both gift modes start as unknown, and only the gift-switch response changes them. While the
     * list mode stays unknown, every onJoinChannelSuccess sends the switch query again.
     */
    private GiftFunctionOnOrOffMode mGiftFunctionOnOrOffMode = GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_UNKNOW;
    private GiftAnimationFunctionOnOrOffMode mGiftAnimationFunctionOnOrOffMode = GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_UNKNOW;
    private MobileLiveType mMobileLiveType = MobileLiveType.NOT_LIVING;
    private MediaVideoViewSite mMediaVideoViewSite = new MediaVideoViewSite();
    /**
     * Privacy link and button text. requestPricyConfig fills them only when the response flag is
     * "1", and it skips the network call once the URL is no longer empty.
     */
    private String mPricyUrl = "";
    private String mPricyBtnName = "";
    private boolean mIsPreviewMode;
    private boolean mIsGreenChannleMode;
    private String mQuickPlayMode;
    private Bundle mMobileLiveParameter;

    /**
     * Seventy seconds, the same delay onVideoLinkConnection gives anchorHasNoVideoLinkNeedStopTask
     * before it reports a broken video link.
     */
    private static final int HAS_NO_VIDEO_LINK_MAX_TIME = 70 * 1000;

    /**
     * Records whether tempCloseLianMaiApply(true) actually turned an open apply switch off. The
     * matching tempCloseLianMaiApply(false) then turns the switch back on only when it had been
     * open before.
     */
    private boolean isLianMaiApplySwitchOpenWhenTempClose = false;

    /** 正在查询基本信息的用户uid表 */
    private Map<Long, Long> mQureyingBasicUserInfoUidMap = Collections.synchronizedMap(new HashMap<Long, Long>());
    /** 虚拟人数随机更新间隔 */
    private int virtualOnlineUpdateInterval;
    /**
     * Mode 3 is the only value for which setOpenLiveMode turns the link-mic apply switch on, and
     * mode 4 makes startLive return without starting.
     */
    private int mOpenLiveMode = 3;
    private Random mRandom = new Random();

    /**
     * Starts true, so a stop signal in onStartUpYearPk that arrives before any start counts as a
     * duplicate and is ignored.
     */
    private boolean mHasStopYearUpPk = true;


    /**
     * The order of these steps matters. Bus binding and the publisher handler are attached first,
     * protocol classes are registered before the max types are handed to ProtosMapper, and both
     * info holders exist before the broadcast subscriptions that can write into them are started.
     */
    public MobileLiveCoreImpl() {
        MLog.info(TAG, "constructor");
        onEventBind();
        StreamPublisherManager.getInstance().addPublisherEventHandler(publishEventHandler);
        registerProtocols();

        mCurrentMobileLiveInfo = new MobileLiveInfo();
        mMobileLiveInfoBeforeGetLiveConfig = new MobileLiveInfoBeforeGetLiveConfig();
        initRxBusEvents();
        // Registers this core for each protocol max type that onProtocolSuccess and
        // onProtocolError branch on. A family that is added to those handlers needs a matching
        // registration here.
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

    /**
     * Starts five subscriptions: one RxBus relay and four server-broadcast relays. Their
     * disposables are dropped, which the CheckResult suppressions acknowledge, so nothing in this
     * class cancels them.
     */
    private void initRxBusEvents() {
        registLoginLinkConnectErrorEvent();
        registerAnchorRecomTipsTaskBroadcast();
        registerAnchorRecomTipsCancelTaskBroadcast();
        registerCardStatusChangeNotice();
        registerVisitorNotice();
    }

    @SuppressLint("CheckResult")
    private void registerAnchorRecomTipsTaskBroadcast() {
        // Relays each recommendation-tip broadcast on the main thread as an AnchorRecomTipsEvent,
        // copying all twelve fields in order. In RxJava an error ends a subscription, so after one
        // failure reaches the error consumer, later tips are no longer relayed.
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
        // Relays only the code of a cancelled recommendation tip, on the main thread, so listeners
        // can match it against the tip posted before.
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
        // Relays a card status change as its status and alert message, on the main thread.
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
        // Relays a visitor notice, carrying only the visitor's nick, to the bus on the main
        // thread.
        CoreFactory.getEntCore().registerBroadcast(ExposureCard.VisitorNotice.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExposureCard.VisitorNotice>() {
                    @Override
                    public void accept(ExposureCard.VisitorNotice visitorNotice) throws Exception {
                        RxBus.getDefault().post(new VisitorNoticeEvent(visitorNotice.nick));
                    }
                }, RxUtils.errorConsumer(TAG, "VisitorNotice error"));
    }

    /**
     * True when the last queryUserReplayList asked for a page other than 0. The ANCHOR_REPLAY_RSP
     * branch passes it along in the replay-list event, so it always describes the most recent
     * request sent.
     */
    private boolean isLoadMore = false;

    /**
     * Set through setLoginUserLoveLive and cleared in leaveCurrentChannel on every channel exit.
     */
    private boolean isLoveLive = false;

    /**
     * Optional hook that is told about business starts and stops. Every use checks it for null, so
     * leaving it unset only skips those callbacks.
     */
    private IStartLiveBizDelegate mStartLiveBizDelegate;

    /**
     * 更新虚拟用户列表的任务
     */
    private Runnable updateOnlineUserListTask = new Runnable() {

        // Refresh intervals in milliseconds, chosen by the total audience (channel online count
        // plus virtual users): above 10000 gives 5000, above 5000 gives 3500, above 2000 gives
        // 3000, above 1000 gives 2500, and anything else gives 2000.
        private static final long UPDATE_INTERVAL = 2000;
        private static final long UPDATE_INTERVAL_1 = 2500;
        private static final long UPDATE_INTERVAL_2 = 3000;
        private static final long UPDATE_INTERVAL_3 = 3500;
        private static final long UPDATE_INTERVAL_4 = 5000;
        private static final long UPDATE_INTERVAL_MAX = 8000;

        // Audience thresholds for the tiers above. Every comparison is strictly greater-than, so
        // exactly 1000 viewers still gets the 2000 ms interval.
        private static final int SIZE_1 = 1000;
        private static final int SIZE_2 = 2000;
        private static final int SIZE_3 = 5000;
        private static final int SIZE_4 = 10000;

        // Uptime of the last posted update. Because it starts at 0 and device uptime is normally
        // far above 8000 ms, the first run posts at once.
        private long lastUpdateMillis = 0;

        @Override
        public void run() {
            try {
                long updateInterval = UPDATE_INTERVAL;
                // Example: 4200 online plus 900 virtual is 5100, which fails the first test (above
                // 10000) and passes the second (above 5000), so the interval is 3500 ms.
                if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_4) {
                    updateInterval = UPDATE_INTERVAL_4;
                } else if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_3) {
                    updateInterval = UPDATE_INTERVAL_3;
                } else if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_2) {
                    updateInterval = UPDATE_INTERVAL_2;
                } else if ((ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount) > SIZE_1) {
                    updateInterval = UPDATE_INTERVAL_1;
                }
                // Applies the floor and then the ceiling, so the ceiling wins. With
                // onlineUidListUpdateIntervalFix at 10000, the interval still comes out as 8000.
                updateInterval = Math.max(updateInterval, onlineUidListUpdateIntervalFix);
                updateInterval = Math.min(updateInterval, UPDATE_INTERVAL_MAX);
                long now = SystemClock.uptimeMillis();
                // Throttle: post only when a full interval has passed since the last post.
                // Otherwise this runnable is queued again after a full interval, not just the
                // remaining time, and the earlier removeCallbacks keeps a single copy pending, so
                // a burst of triggers becomes one delayed update.
                if (now - lastUpdateMillis >= updateInterval) {
                    List<Long> virtualUser = new ArrayList<>();
                    // Copies the first mVirtualUserCount uids. If the count is larger than the
                    // list, the increment runnable is cancelled and nothing is posted, which stops
                    // the count from growing past the uids that are known.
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
                    // Carries the whole visible slice, its size as the increase and the total. The
                    // broadcast branch in onProtocolSuccess instead sends only the newly arrived
                    // uids.
                    RxBus.getDefault().post(new IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs(virtualUser, virtualUser.size(), mVirtualUserCount));
                    lastUpdateMillis = now;
                } else {
                    mSafeDispatchHandler.removeCallbacks(updateOnlineUserListTask);
                    mSafeDispatchHandler.postDelayed(this, updateInterval);
                }
            } catch (Throwable t) {
                // Any failure, including one thrown by the channel lookups above, is logged. No
                // new refresh is queued from here; only the next trigger runs it again.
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
            // Stops rescheduling itself when the user is not in a channel or the list is empty.
            // Only updateVirtualUser posts it again.
            if (ChannelApi.Factory.get().getChannelState() != ChannelState.In_Channel || mVirtualUserList.isEmpty()) {
                return;
            }
            // Without a network the count stays the same, but the runnable still queues its next
            // run, so growth picks up again once the network is back.
            if (NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                mVirtualUserCount += 1;
                updateOnlineUserList();
            }
            // Removing before posting keeps only one copy pending. The delay is uniform in [0,
            // interval): with 120 listed users the interval is 60000 / 120 = 500 ms, so one user
            // is added every 250 ms on average.
            mSafeDispatchHandler.removeCallbacks(mVirtualUserUpdateTask);
            mSafeDispatchHandler.postDelayed(mVirtualUserUpdateTask, mRandom.nextInt(virtualOnlineUpdateInterval));
        }

    };

    /**
     * Runs 70 s after a connecting status that is not followed by connected, and tells listeners
     * that the anchor's video link is broken.
     */
    private Runnable anchorHasNoVideoLinkNeedStopTask = new Runnable() {
        @Override
        public void run() {
            RxBus.getDefault().post(new IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs());
        }
    };

    /**
     * Runs 1 s after a connecting status that is not followed by connected. The sample it passes
     * is beyond the bad thresholds of onVideoQualityNotify, so the quality drops to bad, and it
     * also reports publish loss for the login user.
     */
    private Runnable noNetCauseBadMobileLiveQualityNotifyTask = new Runnable() {
        @Override
        public void run() {
            onVideoQualityNotify(100, 600, 0);//最高的网络丢包率，最大网络rtt,fps为0
            RxBus.getDefault().post(new IMediaClient_onMobileLivePublishLossNotify_EventArgs(LoginUtil.getUid(), true));
        }
    };

    /**
     * Only logs. The gift modes stay unknown, so the next onJoinChannelSuccess sends the query
     * again.
     */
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
            // An empty body is logged and leaves both gift modes as they were.
            if (FP.empty(response)) {
                MLog.error(TAG, "successListener result.content is empty or result.mResult is not Success!");
            } else {
                try {
                    // Expects a body of the form {"data":[{"itemKey":...,"switchs":n},...]}, where
                    // switchs 1 means on and any other number means off. Example: entries
                    // giftlist=1 and giftanimation=0 give list on and animation off, and post the
                    // animation event with false. A missing array or field throws, and entries
                    // handled before the throw keep their new modes.
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("itemKey").equals("giftlist")) {
                            mGiftFunctionOnOrOffMode = (jsonObject.getInt("switchs") == 1) ? GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_ON : GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_OFF;
                        } else if (jsonObject.getString("itemKey").equals("giftanimation")) {

                            // The animation event is posted on every response that contains the
                            // item, even when the mode does not change, and before the field
                            // itself is updated.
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

    /**
     * Treats a login-link connect error as a broken video link, posting on the main thread the
     * same event that the 70 s watchdog posts.
     */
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

    /**
     * Registers the protocol classes of both protocol sets. checkProtocolRegister calls this again
     * when a lookup finds nothing.
     */
    private void registerProtocols() {
        MobileLiveProtocol.registerProtocols();
        MobileLiveExtProtocol.registerProtocols();
    }

    private void checkProtocolRegister() {
        // Uses the AnchorAuthRsp lookup as a probe. If that reply class is not mapped for the
        // mobile service, every protocol is registered again.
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
        // Skips replies with state 1, with no channel info or with a non-zero base code. Other
        // replies pass the bound channel to updateParams with an empty message and an empty
        // timestamp.
        if (event.state == 1
                || event.channelInfo == null
                || event.baseResp.code != 0) {
            return;
        }
        updateParams(event.getCode(), "", "", event.channelInfo);
    }

    private void onPrepareLiveData(StartLivePrepareLiveRequestDataEvent event) {
        MLog.info("MobileLiveCoreImpl", "onReceive: onPrepareLiveData rsp." + "result = " + event);
        // Skips replies with state 1 or with no channel list. Only entries with bindType 0 are
        // applied; when several qualify, each call overwrites the same fields and the last one
        // wins. The timestamp passed on comes from the base response, not from the channel.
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

    /**
     * Copies one channel's bzExtend into the live info and into
     * mMobileLiveInfoBeforeGetLiveConfig, which startLiveAfterGetCodeConfig later posts as the
     * anchor-auth event. recordFlag is set true here, so onStartLiveResultEvent starts server
     * recording at once for sessions that came through this path.
     */
    private void updateParams(int resultID, String msg, String timestamp, Lpfm2ClientChannel.ChannelInfo channelInfo) {
        MLog.info("MobileLiveCoreImpl",
                "updateParams called, resultID = " + resultID + ", msg = " + msg + ", channelInfo = " + channelInfo);

        int channelType = channelInfo.channelType;
        int continueFlag = 0;
        String programID = "";
        mCurrentMobileLiveInfo.recordFlag = true;
        // authCid and cid both take the channel sid. That is the value isLoginUserMobileLive
        // requires to be positive and the value checkChannelId compares against.
        mCurrentMobileLiveInfo.authCid = mCurrentMobileLiveInfo.cid = channelInfo.sid;

        // bzExtend
        if (channelInfo.bzExtend != null) {
            // With no bzExtend, msg keeps the caller's value and programID stays empty. With one,
            // msg is replaced even when its key is absent, because Map.get returns null for a
            // missing key.
            msg = channelInfo.bzExtend.get("msg");
            programID = channelInfo.bzExtend.get("programID");
            copyToClipboardInDebug(programID);
            // Any non-null anti value forces result 111, whatever resultID the caller passed in.
            if (channelInfo.bzExtend.containsKey("anti") && channelInfo.bzExtend.get("anti") != null) {
                //禁播了
                resultID = 111;
            }
            // binding is checked before chtype, so chtype wins: binding=1 together with chtype=1
            // ends with channelType 2, and binding=1 alone gives 1.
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
            // continue_flag and ts are parsed from strings only when their keys hold non-null
            // values; otherwise continueFlag stays 0 and liveStartTime keeps its earlier value.
            if (channelInfo.bzExtend.containsKey("continue_flag") && channelInfo.bzExtend.get("continue_flag") != null) {
                continueFlag = StringUtils.safeParseInt(channelInfo.bzExtend.get("continue_flag"));
            }
            if (channelInfo.bzExtend.containsKey("ts") && channelInfo.bzExtend.get("ts") != null) {
                mCurrentMobileLiveInfo.liveStartTime = StringUtils.safeParseLong(channelInfo.bzExtend.get("ts"));
            }
            // The horizontal and vertical stream metadata are stored as they arrive, and become
            // null when the keys are absent.
            mCurrentMobileLiveInfo.horizontalStreamMeta = channelInfo.bzExtend.get("hrl");
            mCurrentMobileLiveInfo.verticalStreamMeta = channelInfo.bzExtend.get("vrl");
            mCurrentMobileLiveInfo.programId = programID;
        }

        // These writes run even when bzExtend was null, so every call replaces the snapshot that
        // the previous session left behind.
        mMobileLiveInfoBeforeGetLiveConfig.channelType = channelType;
        mMobileLiveInfoBeforeGetLiveConfig.cid = mCurrentMobileLiveInfo.cid;
        mMobileLiveInfoBeforeGetLiveConfig.continueFlag = continueFlag;
        mMobileLiveInfoBeforeGetLiveConfig.lastTimesTamp = timestamp;
        mMobileLiveInfoBeforeGetLiveConfig.msg = msg;
        mMobileLiveInfoBeforeGetLiveConfig.programID = programID;
        mMobileLiveInfoBeforeGetLiveConfig.result = resultID;
    }



    /**
     * Reads the preview title the server provided, stored per login uid. Returns an empty string
     * when the key is unset or no preference instance is returned.
     */
    public String getServerTitleFromPref() {
        AccountPref pref = AccountPref.instance(LoginUtil.getUid());
        if (null != pref) {
            if (pref.contain(PREF_PREVIEW_TITLE_SERVER)) {
                return pref.getString(PREF_PREVIEW_TITLE_SERVER, "");
            }
        }

        return "";
    }

    /**
     * Writes under the same per-uid key that fillExtendParam reads to decide whether the title
     * changed.
     */
    public void saveTitleFromServer(String title) {
        AccountPref pref = AccountPref.instance(LoginUtil.getUid());
        pref.putString(PREF_PREVIEW_TITLE_SERVER, title);
    }

    /**
     * Builds the bzExtend JSON attached to start, rotating-mic and link-mic parameters, and
     * records location and title in the live info along the way. JSONObject.put can throw; every
     * caller catches and logs the exception and then sends the parameter without an extension.
     */
    private void fillExtendParam(AbsLiveParam absLiveParam) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // There are three outcomes: with no base request the flag is "0"; a base request with a
        // non-empty department sets it to "1"; a base request with an empty department leaves the
        // key out.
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
            // Example: a stored "Night" and a new "Morning" give change_title "1". If either title
            // is empty, or the two are equal, the key is left out.
            if (!TextUtils.isEmpty(oldTitle)
                    && !TextUtils.isEmpty(startLiveParam.getLiveTitle())
                    && !startLiveParam.getLiveTitle().equals(oldTitle)) {
                jsonObject.put("change_title", "1");
            }

            if (!StringUtils.isEmpty(startLiveParam.getUploadedCoverUrl())) {
                jsonObject.put("photo", startLiveParam.getUploadedCoverUrl());
            }
        }


        // Either flag adds bLock "1", and both flags are cleared here, so only this one request
        // carries the mark.
        if (MobileLiveCheckingOnLivingProtocol.isRtmpLiving || MobileLiveCheckingOnLivingProtocol.isRequestRtmpTimeOut) {
            MobileLiveCheckingOnLivingProtocol.isRtmpLiving = false;
            MobileLiveCheckingOnLivingProtocol.isRequestRtmpTimeOut = false;
            jsonObject.put("bLock", "1");
        }

        String hdid = "";
        IHiidoStatisticCore hiidoStatisticCore =  CoreFactory.getCore(IHiidoStatisticCore.class);
        // hdid is added only when the statistics core is available.
        if (null != hiidoStatisticCore) {
            hdid = hiidoStatisticCore.getHdid();
            jsonObject.put("hdid", hdid);
        }
        String loginFrom = "0";
        // The login type defaults to "0" when no third-party type is known. None maps to "5", and
        // the three listed third-party types map to "9", "7" and "8" in the order checked; any
        // other type stays "0".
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

        // This path always sends continue_flag 1. The continue flag parsed from server replies
        // goes into the pre-config snapshot instead.
        int continueFlag = 1;

        jsonObject.put("continue_flag", continueFlag);
        jsonObject.put("imei", CommonFiller.getIMEI(BasicConfig.getInstance().getAppContext()));
        jsonObject.put("mac", CommonFiller.getMacAddr(BasicConfig.getInstance().getAppContext()));

        // "1" when the link-mic core reports a low-end phone, "0" otherwise.
        jsonObject.put("osVersionExpired",
                (CoreFactory.getCore(ILianMaiCore.class)).isPhoneLow() ? "1" : "0");
        String extend = jsonObject.toString();
        MLog.info("MobileLiveCoreImpl", "fillExtendParam called, extend = " + extend);
        absLiveParam.setBzExtend(jsonObject.toString());
    }

    @Override
    public Flowable<AnchorAuthResult> requestAnchorSimpleAuth(AnchorAuthParam param) {
        // Sends location data and the location switch in the request's extend map and maps the
        // reply's code to an AnchorAuthResult. Any error becomes result 100, and every result,
        // fallback included, is posted as the simple-auth event before the subscriber receives it.
        final MobileLiveProtocol.AnchorSimpleAuthReq req = new MobileLiveProtocol.AnchorSimpleAuthReq();
        if (param != null) {
            // Without a location the four place names and the coordinates are left out. An invalid
            // location still sends the names but sends blank longitude and latitude.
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

            // enable_location is only sent when a param is given; a null param sends an empty
            // extend map.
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
        // The reply comes back in the record-white family and is posted on LiveRoomRxBus rather
        // than RxBus, carrying the parsed LeaveReplayInfo.
        MobileLiveProtocol.QueryLeaveReplayInfoReq req = new MobileLiveProtocol.QueryLeaveReplayInfoReq();
        req.pid = pid;
        req.anchorId = Uint32.toUInt(anchorId);
        req.uid =Uint32.toUInt(userId);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "queryLeaveReplayInfo: req = " +req.toString());
    }

    @Override
    public void queryRecordListInfoHistory(long uid, int offset,int count) {
        // Paged by offset and count. The QUERY_RECORD_HISTORY_RSP branch turns the reply into an
        // AnchorReplayInfo and derives isLastPage from has_more.
        MobileLiveProtocol.QueryRecordHistoryReq req = new MobileLiveProtocol.QueryRecordHistoryReq();
        req.anchorId = Uint32.toUInt(uid);
        req.offset = Uint32.toUInt(offset);
        req.size = Uint32.toUInt(count);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "queryRecordListInfoHistory: req = " +req.toString());
    }

    /**
     * Serializes the OS, manufacturer, model, OS version, app version, ISP, network type,
     * distribution channel and IMEI into a JSON string, which fillExtendParam nests under
     * anchorExtra.
     */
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
        // Keeps at most one status query pending. An earlier query is cancelled by its stored
        // context before the new one is sent, and the returned context is kept so the reply branch
        // knows a reply is expected.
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
        // The reply, FANS_SEND_BALLOT_RSP, is posted as the send-heart result with its code, both
        // uids and the count.
        MobileLiveProtocol.FansSendBallotReq req = new MobileLiveProtocol.FansSendBallotReq();
        req.anchorUid = Uint32.toUInt(anchorUid);
        req.count = Uint32.toUInt(count);
        sendEntRequest(req);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("MobileLiveCoreImpl", "requestSendHeart req:" + req);
        }
    }

    private void reportFansEnterLiving(long anchorUid) {
        // onJoinChannelSuccess sends this for the current anchor on every successful join.
        MobileLiveProtocol.FansEnterLivingReq req = new MobileLiveProtocol.FansEnterLivingReq();
        req.anchorUid = Uint32.toUInt(anchorUid);

        MLog.info("MobileLiveCoreImpl", "reportFansEnterLiving req:" + req);
        sendEntRequest(req);
    }

    // Routes each incoming protocol reply or broadcast to the matching event on the bus.
    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        // Dispatch has two levels: the max type picks a family registered in the constructor and
        // the min type picks the message. Combinations that match no branch are ignored.
        IEntProtocol protocol = busEventArgs.getProtocol();
        Uint32 maxType = protocol.getMaxType();
        Uint32 minType = protocol.getMinType();
        if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_USERINFO)) {
            // This branch posts the same simple-auth event that requestAnchorSimpleAuth posts from
            // its own chain.
            if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_SIMPLE_AUTH_RSP)) {
                MobileLiveProtocol.AnchorSimpleAuthRsp rsp = (MobileLiveProtocol.AnchorSimpleAuthRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs(rsp.result.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_CHANGE_INFO_RSP)) {
                // Copies the pid in the reply to the clipboard, which only happens for debug
                // logging in the test environment.
                if (protocol instanceof MobileLiveProtocol.AnchorChangeInfoRsp) {
                    MobileLiveProtocol.AnchorChangeInfoRsp rsp = (MobileLiveProtocol.AnchorChangeInfoRsp) protocol;
                    copyToClipboardInDebug(rsp.extendInfo.get("pid"));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_QRY_SCREEN_INFO_RSP)) {

                MobileLiveProtocol.AnchorQueryScreenShotRsp rsp = (MobileLiveProtocol.AnchorQueryScreenShotRsp) protocol;
                // Posts the screenshot query result. The error branch posts the same event with
                // code 100 and empty fields.
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs(rsp.result.intValue(), rsp.pid, rsp.title, rsp.screenshot.intValue()));

            } else if (minType.equals(MobileLiveProtocol.MsgMinType.FANS_SEND_BALLOT_RSP)) {
                MobileLiveProtocol.FansSendBallotRsp rsp = (MobileLiveProtocol.FansSendBallotRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveLinkClient_onSendHeartResult_EventArgs(rsp.result.intValue(),
                        rsp.anchorUid.longValue(), rsp.fansUid.longValue(), rsp.count.longValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.LIVE_SHOW_STATUS_RES)) {
                // A reply that arrives with no pending context is dropped, and accepting one
                // clears the context, so each request updates the live info with at most one
                // reply.
                if (FP.empty(mRequestLiveShowStatusContext)) {
                    MLog.warn("MobileLiveCoreImpl", "LIVE_SHOW_STATUS_RES mRequestLiveShowStatusContext empty");
                    return;
                }
                mRequestLiveShowStatusContext = "";
                MobileLiveProtocol.LiveShowStatusRsp rsp = (MobileLiveProtocol.LiveShowStatusRsp) protocol;
                // OK and LIVE_SHOW_END both fill cid, duration, counts, title and location. Only
                // OK also sets streamType from extend: "1" means PC, "0" means mobile, any other
                // non-empty value means Unknown, and a missing or empty value keeps the previous
                // type.
                if (rsp.result.equals(MobileLiveProtocol.LiveShowStatusRsp.OK)) {//开播中
                    mCurrentMobileLiveInfo.state = MobileLiveInfo.State.Live;
                    mCurrentMobileLiveInfo.cid = rsp.cid.longValue();
                    mCurrentMobileLiveInfo.timeLength = rsp.timeLength.longValue();
                    mCurrentMobileLiveInfo.heartCount = rsp.ballotCount.longValue();
                    mCurrentMobileLiveInfo.guestCount = rsp.guestCount.longValue();
                    mCurrentMobileLiveInfo.title = rsp.title;
                    mCurrentMobileLiveInfo.location = rsp.location;

                    if (rsp.extend != null && !rsp.extend.equals("")) {
                        mCurrentMobileLiveInfo.start = StringUtils.safeParseLong(rsp.extend.get("beginTime"));
                        mCurrentMobileLiveInfo.programId = rsp.extend.get("programID");
                        if (rsp.extend.get("streamType") != null && !rsp.extend.get("streamType").equals("")) {
                            if (rsp.extend.get("streamType").equals("1")) {
                                mCurrentMobileLiveInfo.streamType = MobileLiveInfo.StreamType.PCLive;
                            } else if (rsp.extend.get("streamType").equals("0")) {
                                mCurrentMobileLiveInfo.streamType = MobileLiveInfo.StreamType.MobileLive;
                            } else {
                                mCurrentMobileLiveInfo.streamType = MobileLiveInfo.StreamType.Unknown;
                            }
                        }
                    }
                } else if (rsp.result.equals(MobileLiveProtocol.LiveShowStatusRsp.LIVE_SHOW_END)) {
                    mCurrentMobileLiveInfo.state = MobileLiveInfo.State.LiveEnd;
                    mCurrentMobileLiveInfo.cid = rsp.cid.longValue();
                    mCurrentMobileLiveInfo.timeLength = rsp.timeLength.longValue();
                    mCurrentMobileLiveInfo.heartCount = rsp.ballotCount.longValue();
                    mCurrentMobileLiveInfo.guestCount = rsp.guestCount.longValue();
                    mCurrentMobileLiveInfo.title = rsp.title;
                    mCurrentMobileLiveInfo.location = rsp.location;
                    if (rsp.extend != null && !rsp.extend.equals("")) {
                        mCurrentMobileLiveInfo.start = StringUtils.safeParseLong(rsp.extend.get("beginTime"));
                        mCurrentMobileLiveInfo.programId = rsp.extend.get("programID");
                    }
                } else if( rsp.result.equals(MobileLiveProtocol.LiveShowStatusRsp.FAILED)) {
                    // FAILED changes only the state and leaves the other fields from the previous
                    // query in place.
                    mCurrentMobileLiveInfo.state = MobileLiveInfo.State.Failed;
                }
                if(CommonPref.instance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false)){
                    return;
                }
            } else if (minType.equals(MobileLiveProtocol.AnchorStopLiveRsp.sMinType)) {
                // The stop result carries duration and counts. A failed stop request arrives
                // through onProtocolError as FAILED with zeros.
                MobileLiveProtocol.AnchorStopLiveRsp rsp = (MobileLiveProtocol.AnchorStopLiveRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorStopLiveRsp rsp.result = " + rsp.result);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorStopLiveResult_EventArgs(rsp.result.intValue(),
                        rsp.timeLength.longValue(), rsp.ballotCount.longValue(), rsp.guestCount.longValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_FINISH_LIVE_BC)) {
                // the finish broadcast needs no handling here
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.GET_TAPE_RSP)) {
                MobileLiveProtocol.GetTapeRsp rsp = (MobileLiveProtocol.GetTapeRsp) protocol;
                // Converts the tape reply into TapeDataInfo. Danmaku are grouped by key through
                // parseMobileLiveTanmuListItem, which returns null when the reply has no map.
                TapeDataInfo info = new TapeDataInfo();
                info.tapeKey = rsp.tapeKey;
                info.beginTime = rsp.beginTime.intValue();
                info.durationTime = rsp.durationTime.intValue();
                info.isDirty = rsp.isDirty.intValue();
                info.ballotCount = rsp.ballotCount.intValue();
                info.fansCount = rsp.fansCount.intValue();
                info.discussMap = parseMobileLiveTanmuListItem(rsp.discussMap);
                RxBus.getDefault().post(new IMobileLiveClient_onGetTape_EventArgs(info));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_VIDEO_URL_RSP)) {
                MobileLiveProtocol.QueryVideoUrlRsp rsp = (MobileLiveProtocol.QueryVideoUrlRsp) protocol;

                int isLiving = 0;
                long timestamp = 0;

                // The replay URL event is posted only when extendInfo exists. A blank isLiving or
                // timestamp stays 0; for example, isLiving "1" with timestamp "" posts isLiving 1
                // and timestamp 0.
                if (rsp.extendInfo != null) {
                    String isLivingStr = rsp.extendInfo.get("isLiving");
                    isLiving = StringUtils.safeParseInt(isLivingStr);

                    String timestampStr = BlankUtil.isBlank(rsp.extendInfo.get("timestamp")) ? "" : rsp.extendInfo.get("timestamp");
                    if (!BlankUtil.isBlank(timestampStr)) {
                        timestamp = StringUtils.safeParseLong(timestampStr);
                    }

                    RxBus.getDefault().post(new IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs(rsp.result.intValue(), rsp.videoUrl, rsp.imageUrl, isLiving, timestamp));
                }

                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_VIDEO_URL_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_RECORD_HISTORY_RSP)) {
                MobileLiveProtocol.QueryRecordHistoryRes rsp = (MobileLiveProtocol.QueryRecordHistoryRes) protocol;
                // isLastPage starts at 0 and stays 0 when there is no extendInfo. With extendInfo,
                // has_more "1" gives 0 and any other value gives 1.
                int isLastPage = 0;
                if (rsp.extendInfo != null) {
                    isLastPage = StringUtils.safeParseInt(rsp.extendInfo.get("has_more")) == 1 ? 0 : 1;
                }
                RxBus.getDefault().post(new IMobileLiveClient_onQueryRecordListInfo_EventArgs(rsp.result.intValue(), rsp.anchorId.longValue(), parseAnchorReplayInfo(rsp.recordlist, isLastPage)));

                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_RECORD_HISTORY_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_ALTER_TITLE_RSP)) {
                MobileLiveProtocol.AnchorAlterTitleRsp rsp = (MobileLiveProtocol.AnchorAlterTitleRsp) protocol;
                // The reply's title is stored whatever the result code, and is then posted
                // together with that code.
                mCurrentMobileLiveInfo.title = rsp.title;
                RxBus.getDefault().post(new IMobileLiveClient_onSetMobileLiveTitle_EventArgs(rsp.result.intValue(), rsp.title));
                MLog.info("MobileLiveCoreImpl", "onReceive: ANCHOR_ALTER_TITLE_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.DELETE_RECORD_HISTORY_RSP)) {
                MobileLiveProtocol.DeleteRecordHistoryRsp rsp = (MobileLiveProtocol.DeleteRecordHistoryRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs(rsp.result.intValue()));
                MLog.info("MobileLiveCoreImpl", "onReceive: DELETE_RECORD_HISTORY_RSP info = + " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_REPLAY_NUM_RSP)) {
                MobileLiveProtocol.QueryReplayNumRsp rsp = (MobileLiveProtocol.QueryReplayNumRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_REPLAY_NUM_RSP info = + " + rsp);
                // The replay count is posted only on result 0; other results are only logged.
                if (rsp.result.intValue() == 0) {
                    RxBus.getDefault().post(new IMobileLiveLinkClient_onGetReplayNum_EventArgs(rsp.uid.longValue(), rsp.count.intValue()));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.LIVE_ATTENTION_BROAD)) {
                MobileLiveProtocol.LivingAnchorAttentionBroad rsp = (MobileLiveProtocol.LivingAnchorAttentionBroad) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: LivingAnchorAttentionBroad rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs(rsp.anchorUid.longValue(), rsp.attentionCount.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_QUERY_PREDICT_RES)) {
                MobileLiveProtocol.AnchorQueryPredictRsp rsp = (MobileLiveProtocol.AnchorQueryPredictRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorQueryPredictRsp rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorQueryPredict_EventArgs(rsp.result.intValue(), rsp.previewId.longValue(), rsp.title));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_START_PREDICT_RES)) {
                MobileLiveProtocol.AnchorStartPredictRsp rsp = (MobileLiveProtocol.AnchorStartPredictRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorStartPredictRsp rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorStartPredict_EventArgs(rsp.result.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_ABANDON_PREDICT_RES)) {
                MobileLiveProtocol.AnchorAbandonPredictRsp rsp = (MobileLiveProtocol.AnchorAbandonPredictRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorAbandonPredictRsp rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorAbandonPredict_EventArgs(rsp.result.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.GET_CHANNEL_ID_BY_UID_RSP)) {
                MobileLiveProtocol.PGetChannelIdByUidRsp rsp = (MobileLiveProtocol.PGetChannelIdByUidRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: " + rsp);
                // short_cid is optional. A missing value sends 0, and a non-numeric one is logged
                // and also sends 0.
                long shortCid = 0;
                if (!FP.empty(rsp.extendInfo.get("short_cid"))) {
                    try {
                        shortCid = Long.valueOf(rsp.extendInfo.get("short_cid"));
                    } catch (Exception e) {
                        MLog.error("MobileLiveCoreImpl", e.getMessage());
                    }
                }
                RxBus.getDefault().post(new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(rsp.result.intValue(), rsp.cid.longValue(), shortCid));
            } else if (minType.equals(MobileLiveProtocol.GetUserLiveContextRsp.sMinType)) {
                MobileLiveProtocol.GetUserLiveContextRsp rsp = (MobileLiveProtocol.GetUserLiveContextRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: GetUserLiveContextRsp result = " + rsp.result);
                RxBus.getDefault().post(new IMobileLiveClient_onGetUserLiveContext_EventArgs(rsp.result.longValue(), rsp.cid.longValue(), rsp.sid.longValue(), rsp.ts.longValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_ANCHOR_COVER_CHECK_RSP)) {
                MobileLiveProtocol.QueryAnchorCoverCheckResultRsp rsp = (MobileLiveProtocol.QueryAnchorCoverCheckResultRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs(rsp.result.intValue(), rsp.url, rsp.extendInfo));
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_GOLD_CHANNEL)) {
            if (minType.equals(MobileLiveProtocol.MsgMinType.GOLD_CHANNEL_QUERY_IS_GOLD_SINGER_RSP)) {
                MobileLiveProtocol.PQuerySingerIsGoldSingerRsp rsp = (MobileLiveProtocol.PQuerySingerIsGoldSingerRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: " + rsp);
                RxBus.getDefault().post(new IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs(rsp.result.intValue(), rsp.uid.longValue(), rsp.state.intValue()));
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_LIVE_ROBOT)) {
            MLog.info("MobileLiveCoreImpl", "onReceive: " + protocol);
            if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_CH_VIRTUAL_USER_RSP)) {
                MobileLiveProtocol.QueryVirtualUserRsp rsp = (MobileLiveProtocol.QueryVirtualUserRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "QueryVirtualUserRsp " + rsp);
                MLog.info("MobileLiveCoreImpl", "QueryVirtualUserRsp anchorUid=" + mCurrentMobileLiveInfo.anchorUid + "  userList.size=" + rsp.userList.size());
                // Accepts only a successful reply for the current anchor with at least one uid.
                // The list is rebuilt from the reply and the count goes to 0, after which
                // updateVirtualUser either starts the increment runnable or sets the count to the
                // list size.
                if (rsp.result.intValue() == 0 && rsp.anchorUid.longValue() == mCurrentMobileLiveInfo.anchorUid && rsp.userList.size() > 0) {
                    mVirtualUserList.clear();
                    mVirtualUserCount = 0;
                    for (Uint32 uid : rsp.userList) {
                        mVirtualUserList.add(uid.longValue());
                    }
                    // The total read from extendInfo is logged and passed to updateVirtualUser,
                    // where it is only logged again. The displayed count comes from the list or
                    // the increment runnable.
                    long nowAllVirtualUserCount = 0;
                    if (rsp.extendInfo.containsKey(VIRTUAL_USER_EXTEND_INFO)) {
                        try {
                            nowAllVirtualUserCount = Long.valueOf(rsp.extendInfo.get(VIRTUAL_USER_EXTEND_INFO));
                        } catch (Exception ex) {
                            MLog.warn("MobileLiveCoreImpl", "count parse error!");
                        }
                    }

                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("MobileLiveCoreImpl", "result = 0, increaseCount = " + nowAllVirtualUserCount + " totalCount=" + nowAllVirtualUserCount);
                    }
                    updateVirtualUser(nowAllVirtualUserCount);
                } else if (rsp.result.intValue() == 1 && rsp.anchorUid.longValue() == mCurrentMobileLiveInfo.anchorUid && rsp.userList.size() == 0) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("MobileLiveCoreImpl", "result = 0, increaseCount = 0 totalCount=0");
                    }
                    updateVirtualUser(0);
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.CH_VIRTUAL_USER_ENTER_NEW_BC)) {
                MobileLiveProtocol.VirtualUserEnterBroadNew bc = (MobileLiveProtocol.VirtualUserEnterBroadNew) protocol;
                long increaseCount = bc.incCount.intValue();
                // Only positive increments for the current anchor are applied. The broadcast total
                // replaces mVirtualUserCount outright while the new uids are appended, so the
                // count can get ahead of the list when the broadcast carries fewer uids than its
                // increment.
                if (bc.anchorid.longValue() == mCurrentMobileLiveInfo.anchorUid &&
                        increaseCount > 0) {
                    List<Long> virtualUserUidList = new ArrayList<Long>();
                    mVirtualUserCount = bc.totalCount.longValue();
                    if (!FP.empty(bc.userlist)) //这里有可能是空的
                        for (Uint32 uid : bc.userlist) {
                            virtualUserUidList.add(uid.longValue());
                            mVirtualUserList.add(uid.longValue());
                        }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("MobileLiveCoreImpl", "VirtualUserEnterBroadNew increaseCount = " + increaseCount + " totalCount=" + mVirtualUserCount);
                    }
                    // The increase sent is incCount from the broadcast, not the number of uids
                    // received.
                    RxBus.getDefault().post(
                            new IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs(virtualUserUidList,
                                    increaseCount,
                                    mVirtualUserCount)
                    );
                }
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE)) {
            if (minType.equals(MobileLiveProtocol.FindLiveRecordWhiteResp4MobileRsp.sMinType)) {
                MobileLiveProtocol.FindLiveRecordWhiteResp4MobileRsp rsp = (MobileLiveProtocol.FindLiveRecordWhiteResp4MobileRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive:FindLiveRecordWhiteResp4MobileRsp  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onGetFindLiveRecordWhiteResp4MobileRsp_EventArgs(rsp.result.longValue(), rsp.flag.longValue(), rsp.extendInfo));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_RECORD_LEAVE_REPLAY_RSP)) {
                MobileLiveProtocol.QueryLeaveReplayInfoRsp rsp = (MobileLiveProtocol.QueryLeaveReplayInfoRsp) protocol;
                LiveRoomRxBus.getInstance().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(rsp.result.intValue(), rsp.type.longValue(), parseLeaveReplayInfo(rsp.recordlist)));
                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_RECORD_LEAVE_REPLAY_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_REPLAY_RSP)) {
                MobileLiveProtocol.QueryUserReplayRes rsp = (MobileLiveProtocol.QueryUserReplayRes) protocol;
                int isLastPage = 0;
                if (rsp.extendInfo != null) {
                    isLastPage = StringUtils.safeParseInt(rsp.extendInfo.get("has_more")) == 1 ? 0 : 1;
                }
                RxBus.getDefault().post(new IMobileLiveClient_onQueryUserReplayList_EventArgs(rsp.result.intValue(), parseAnchorReplayInfo(rsp.recordlist, isLastPage), rsp.extendInfo, (isLastPage == 1), isLoadMore));
                MLog.info("MobileLiveCoreImpl", "onReceive: onQueryUserReplayList info = " + rsp);
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_VIDEOAPP)) {
            if (minType.equals(MobileLiveProtocol.PVideoWarnMessageInfo.sMinType)) {
                MobileLiveProtocol.PVideoWarnMessageInfo pVideoWarnMessageInfo = (MobileLiveProtocol.PVideoWarnMessageInfo) protocol;
                MLog.info("MobileLiveCoreImpl", "PVideoWarnMessageInfo=" + pVideoWarnMessageInfo);
                // Built-in warning text used when the message key is missing. A sent message has
                // its <br> tags replaced with newlines.
                String cPublish = "您本月内已累计C类违规1次，如再次违规将被中断直播，请严守直播条例。";
                if (pVideoWarnMessageInfo.extendInfo.containsKey(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY)) {
                    cPublish = pVideoWarnMessageInfo.extendInfo.get(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY);
                    cPublish = cPublish.replace("<br>", "\n");
                }
                // The punish id is read under a numeric Uint32 key, unlike the other keys here,
                // and is null when absent.
                String punishId = pVideoWarnMessageInfo.extendInfo.get(new Uint32(190));
                // The warning flag "1" posts the warning form; a missing key or any other value
                // posts the non-warning form with the same text and id.
                if (pVideoWarnMessageInfo.extendInfo.containsKey(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY_IS_WARNING) &&
                        pVideoWarnMessageInfo.extendInfo.get(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY_IS_WARNING).equals("1")) {
                    RxBus.getDefault().post(new IMobileLiveClient_onCPublish_EventArgs(cPublish, true, punishId));
                } else {
                    RxBus.getDefault().post(new IMobileLiveClient_onCPublish_EventArgs(cPublish, false, punishId));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.VIDEO_COMMON_DATA_RES)) {
                MobileLiveProtocol.PCliQueryCommonDataRes rsp = (MobileLiveProtocol.PCliQueryCommonDataRes) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive requestDescant:" + rsp);
                // The descant event is posted only on result 0, with available true only when the
                // value is "1".
                if (rsp.result.intValue() == 0) {
                    boolean available = "1".equals(rsp.value);
                    RxBus.getDefault().post(new IMobileLiveLinkClient_onGetDescantAvailable_EventArgs(rsp.uid.longValue(), rsp.tid.longValue(), rsp.sid.longValue(), available));
                }
            } else if (minType.equals(MobileLiveExtProtocol.MsgMinType.VIDEO_HQ_SOUND_RSP)) {
                MobileLiveExtProtocol.PQueryAnchorHQSoundRsp rsp = (MobileLiveExtProtocol.PQueryAnchorHQSoundRsp) protocol;
                if (rsp.result.intValue() == 0) {
                    RxBus.getDefault().post(new IMobileLiveClient_onPQueryAnchorHQSoundRsp_EventArgs(rsp.isHQSound.intValue()));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.VIDEO_MASK_MESSAGE_INFO)) {
                MobileLiveProtocol.PVideoMaskMessageInfo rsp = (MobileLiveProtocol.PVideoMaskMessageInfo) protocol;
                String punishContent = null;
                long punishDuration = 0;
                // Content and duration are both optional. A missing content stays null, an empty
                // duration becomes 0, and the log reports the duration in seconds.
                if (rsp.extendInfo.containsKey(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_MSG_KEY)) {
                    punishContent = rsp.extendInfo.get(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_MSG_KEY);
                }
                if (rsp.extendInfo.containsKey(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_DURATION_KEY)) {
                    String mDuration = rsp.extendInfo.get(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_DURATION_KEY);
                    punishDuration = TextUtils.isEmpty(mDuration) ? 0 : Long.parseLong(mDuration);
                }
                MLog.info("MobileLiveCoreImpl", "VIDEO_MASK_MESSAGE_INFO, punishContent = " + punishContent + ", punishDuration = " + punishDuration + "s");
                RxBus.getDefault().post(new IMobileLiveClient_onDPunish_EventArgs(punishContent, punishDuration));
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_REPLAY)) {
            if (minType.equals(MobileLiveProtocol.ShareRecordRsp.sMinType)) {
                MobileLiveProtocol.ShareRecordRsp  shareRecordRsp = (MobileLiveProtocol.ShareRecordRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "shareRecordRsp=" + protocol.toString());

            }else if (minType.equals(MobileLiveProtocol.IsNeedRecordRsp.sMinType)) {
                MobileLiveProtocol.IsNeedRecordRsp  isNeedRecordRsp = (MobileLiveProtocol.IsNeedRecordRsp) protocol;
                // True only for result 0 together with flag 1. Every other combination posts
                // false, so a listener always receives an answer.
                if( isNeedRecordRsp.result.intValue() == 0 && isNeedRecordRsp.flag.intValue() == 1 )
                {
                    RxBus.getDefault().post(new IMobileLiveClient_isNeedRecordResponse_EventArgs(true));
                }
                else
                {
                    RxBus.getDefault().post(new IMobileLiveClient_isNeedRecordResponse_EventArgs(false));
                }
                MLog.info("MobileLiveCoreImpl", "IsNeedRecordRsp=" + isNeedRecordRsp +"");
            }
        }else if (maxType.equals(MobileLiveExtProtocol.MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT)) {
            if(minType.equals(MobileLiveExtProtocol.MsgMinType.MSG_MIN_LIVEOVER_HINT_RSP)) {
                MobileLiveExtProtocol.PQueryLiveOverHintRsp rsp = (MobileLiveExtProtocol.PQueryLiveOverHintRsp) protocol;
                // Passes the hint text and the extend map on unchanged.
                RxBus.getDefault().post(new IMobileLiveClient_onGetLiveOVerHint_EventArgs(rsp.hintText,rsp.extend));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("devtester", "onGetLiveOVerHint rsp= " + rsp);
                }
            }else if(minType.equals(MobileLiveExtProtocol.MsgMinType.MSG_MIN_LIVEOVER_ACHIEVEMENT_RSP)) {
                MobileLiveExtProtocol.PQueryLiveAchievementRsp rsp = (MobileLiveExtProtocol.PQueryLiveAchievementRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "rsp.sharedId = " + rsp.sharedId);
                // Passes every achievement field on to listeners unchanged, in the order the reply
                // carries them.
                RxBus.getDefault().post(new IMobileLiveClient_onGetLiveOverAchievement_EventArgs(rsp.liveCount,rsp.liveTotalTime,rsp.liveTotalWatcher,
                        rsp.liveIncreaseFans,rsp.liveBlueDiamond,rsp.formatLine1,rsp.formatLine2,rsp.sharedId,rsp.extend));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("devtester", "onGetLiveOverAchievement rsp=" + rsp );
                }
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_PUNISH_CENTER)) {
            if (minType.equals(MobileLiveProtocol.MsgMinType.PUNISH_SHADOW_RSP)) {
                MobileLiveProtocol.AnchorPunishRsp rsp = (MobileLiveProtocol.AnchorPunishRsp) protocol;
                MLog.debug("MobileLiveCoreImpl", "get punish info rsp= "+rsp);
                // Posts the punishment result, the uid, the remaining time, the content and the
                // extend map.
                RxBus.getDefault().post(new IMobileLiveClient_onPunishCenter_EventArgs(rsp.result.intValue(),rsp.uid.longValue(),rsp.remainTime.longValue(),rsp.content,rsp.extendInfo));
            }
        }
    }



    @SuppressWarnings("unchecked")
    @Override
    public void onProtocolError(IEntClient_onError_EventArgs busEventArgs) {
        // Protocol
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        // Turns request failures into the same events the success path posts, filled with failure
        // codes and empty data, so each listener waiting on those replies still receives an event.
        EntError entError = busEventArgs.getError();
        Uint32 maxType = entProtocol.getMaxType();
        Uint32 minType = entProtocol.getMinType();
        if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_USERINFO)) {
            if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_QRY_SCREEN_INFO_REQ)) {
                MobileLiveProtocol.AnchorQueryScreenShotReq req = (MobileLiveProtocol.AnchorQueryScreenShotReq) entProtocol;
                MLog.info("MobileLiveCoreImpl", "onError: AnchorQueryScreenShotReq  = " + req);

                // Code 100 with an empty pid, an empty title and screenshot 0 is the failure form
                // of the screenshot event.
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs(100, "", "", 0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.LIVE_SHOW_STATUS_REQ)) {
                // Clearing the context means the next requestLiveShowStatus has nothing to cancel,
                // and a late reply to the failed query is dropped.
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
                // -1 with empty URLs, isLiving 0 and timestamp 0 marks failure for the replay-info
                // event.
                MLog.info("MobileLiveCoreImpl", "onError: getReplayInfos  = " + entError);
                RxBus.getDefault().post(
                        new IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs(-1, "", "", 0, 0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_ALTER_TITLE_REQ)) {   //更新标题错误
                MLog.info("MobileLiveCoreImpl", "onError: ANCHOR_ALTER_TITLE_REQ  = " + entError);
                // A failed title change reports the timeout code with an empty title and leaves
                // the local title as it was.
                RxBus.getDefault().post(
                        new IMobileLiveClient_onSetMobileLiveTitle_EventArgs(MobileLiveProtocol.AnchorAlterTitleRsp.TIME_OUT.intValue(), ""));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.GET_USER_LIVE_CONTEXT_REQ)) {   //获取用户直播上下文错误
                MLog.info("MobileLiveCoreImpl", "onError: GET_USER_LIVE_CONTEXT_RSP rsp =  " + entError);
                // -1 with zero cid, sid and ts marks failure for the live-context event.
                RxBus.getDefault().post(new IMobileLiveClient_onGetUserLiveContext_EventArgs(-1,0,0,0));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.DELETE_RECORD_HISTORY_REQ)) {
                RxBus.getDefault().post(new IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs(-1));
                MLog.info("MobileLiveCoreImpl", "onError: request error");
            }
        } else if (maxType.equals(EntJSONPProtocol.MsgMaxType.MSG_MAX_MOB_TRANS_JSONP)) {
            if (entProtocol.getMinType().equals(EntJSONPProtocol.MsgMinType.JSONP_MOB_TRANS_CODE_REQUEST)) {
                MLog.info("MobileLiveCoreImpl", "onReceiveJSONP transcodingInfo entError" + entError + "entProtocol=" + entProtocol);
                // Acts only until the codec config is marked received. The URI inside the
                // request's JSON header tells which transcode call failed.
                if (!mHasReceivedLivingConfig) {
                    try {
                        JSONObject jsonObject = new JSONObject(((EntJSONPProtocol.MobTranscodeJSONPReq) entProtocol).getJSONHeader());
                        // A failed config fetch cancels the cost sampling, marks the config as
                        // received and goes on with the start from the stored snapshot. A failed
                        // switch request only posts a failure event, and any other URI is ignored.
                        if (jsonObject.getString("uri").equals("/mobtranscode/getTranscodeResultMob")) {
                            StatisticService.instance().get(MobileLiveCodecConfigReqCostSampling.class).cancel();
                            mHasReceivedLivingConfig = true;
                            startLiveAfterGetCodeConfig();
                        } else if ("/mobtranscode/switchTranscodeResultMob".equals(jsonObject.getString("uri"))) {
                            RxBus.getDefault().post(new AnchorReqSwitchTransCodeJSONPFailEventArgs());
                        }
                    } catch (JSONException e) {
                        // A header that cannot be parsed is logged and nothing else happens.
                        MLog.error("MobileLiveCoreImpl", "Empty Catch on onError", e);
                    }
                }
            }
        }
    }

    @Override
    public void startLiveAfterGetCodeConfig() {
        // Posts the snapshot captured by updateParams or handleStartLiveRsp as the anchor-auth
        // event, then fetches the privacy config. If neither ran for this session, the snapshot
        // still holds older values or the defaults it was built with.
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
        // Ignores zero, negative or unchanged uids. With a cached profile, isAnchor is decided at
        // once (userType 1 means anchor); otherwise a profile request is sent and onRequestProfile
        // finishes the job when the reply names this uid.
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
        // Re-creates the holder if it is missing before storing authCid, which
        // isLoginUserMobileLive requires to be positive.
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

    @Override
    @BusEvent
    public void onVideoQualityNotify(IMediaClient_onVideoQualityNotify_EventArgs busEventArgs) {
        // Takes the loss rate, rtt and fps out of the bus event and classifies them with the same
        // rules as a direct call.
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
                // Posts only when the level changes; a sample in the band already held returns
                // early.
                return;
            }
            // fps counts only toward bad: at or below 5 fps is bad whatever the loss and rtt,
            // while normal and good ignore fps. Example: loss 10, rtt 100, fps 20 fails every bad
            // test and becomes normal through its loss rate; loss 2, rtt 150, fps 30 is good.
            mMobileLiveLivingQuality = MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD;
            // Every level is posted on LiveRoomRxBus, not on the default RxBus.
            LiveRoomRxBus.getInstance().post(new IMobileLiveClient_mobileLiveQualityNotify_EventArgs(MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD));
        } else if ((videoLossRate <= 30 && videoLossRate > 5)
                || (rtt <= 600 && rtt > 200)) {
            //中（较卡）
            if (mMobileLiveLivingQuality != null && mMobileLiveLivingQuality == MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_NORMAL) {
                return;
            }
            // Normal needs a loss rate in (5, 30] or an rtt in (200, 600]; a sample better than
            // both goes to good.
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
        // Uses the login uid as anchor only while none is set. That lets isLoginUserMobileLive
        // pass for a user previewing their own show once an authCid exists.
        MLog.info("MobileLiveCoreImpl", "onPreviewStartSuccess");
        mIsMobileLivePreviewSucceed = true;
        if (mCurrentMobileLiveInfo.anchorUid == 0) {  //尚未设置anchorUid时，使用当前用户当做anchorUid
            setMobileLiveAnchorUid(LoginUtil.getUid());
        }
    }

    //==============视连=======================

    private void onVideoLinkConnection() {
        // Starts the two watchdogs, quality after 1 s and broken link after 70 s, only while the
        // publisher is not idle and an anchor is known. onVideoLinkConnected cancels both under
        // the same check.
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
        // Mirrors the check in onVideoLinkConnection. resetCoreMessage also removes both
        // watchdogs, whatever the video state.
        tv.athena.live.streamanagerchor.Publisher.VideoState videoState = StreamPublisherManager.getInstance().getVideoState();
        MLog.info("MobileLiveCoreImpl", "VideoLinkConnection mCurrentMobileLiveInfo.anchorUid:" + mCurrentMobileLiveInfo.anchorUid + "  videoState:" + videoState);
        if (tv.athena.live.streamanagerchor.Publisher.VideoState.Idle != videoState
                && mCurrentMobileLiveInfo.anchorUid > 0) {  //此处mCurrentMobileLiveInfo.anchorUid有可能是0，因为在准备开始前，主播id等数据还没获得
            MLog.info("MobileLiveCoreImpl", "VideoLinkConnected remove anchorHasNoVideoLinkNeedStopTask");
            taskLite.removeTask(noNetCauseBadMobileLiveQualityNotifyTask);
            taskLite.removeTask(anchorHasNoVideoLinkNeedStopTask);
        }
    }

    /**
     * Log text for publisher connection codes 0, 1 and 2; any other code is printed as unknown.
     */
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

    /**
     * Added to StreamPublisherManager in the constructor. A connecting status (0) starts the
     * watchdogs, connected (1) clears them, and every status is logged and added to the
     * join-channel sampling.
     */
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

            // Passes the publisher's local video statistics on to the bus without reading them.
            RxBus.getDefault().post(new VideoPublisherStatInfoEventArgs(ylkLocalVideoStats));
        }
    };

    public void resetCoreMessage() {
        // Returns the core to its not-living state: a new video site, no stored quality so the
        // next sample posts again, reset live info, the query map and the send filter, no
        // watchdogs and no pending status query. Virtual users and record runnables are left
        // alone; leaveCurrentChannel clears those.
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

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
        // Does nothing until an anchor uid is known. After that, each join closes the join-cost
        // measurements, loads the forbidden-user list when the login user is the live anchor,
        // drops the cached screenshot, clears the query map and reports an entry for the current
        // anchor.
        if (mCurrentMobileLiveInfo == null || mCurrentMobileLiveInfo.anchorUid <= 0) {
            return;
        }
        StatisticService.instance().get(MobileLiveJoinChannelCostSampling.class).end();
        PerfSDK.instance().end(50036, "enter_channel_timecost");

        if (isLoginUserMobileLive()) {
            requestForbiddenUsersListData();
        }

        setMobileLiveCachedVideoScreenshotNull();
        mQureyingBasicUserInfoUidMap.clear();
        reportFansEnterLiving(mCurrentMobileLiveInfo.anchorUid);

        // Sent only while the list mode is still unknown. Once a response sets it, later joins
        // skip the query.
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
        // Asks the channel layer for the disable info of the current sub-channel; this class does
        // not handle the answer.
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        ChannelApi.Factory.get().getSubChannelDisableInfo(channelInfo.topSid, channelInfo.subSid);
    }

    public void requestVirtualUserList(long anchorUid) {
        // Non-positive uids are ignored. The reply is matched against
        // mCurrentMobileLiveInfo.anchorUid, so the anchor uid has to be set first or the reply is
        // dropped.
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
        // Only the profile of the current anchor is used. An anchor (userType 1) queries the login
        // user's fan count through the profile core, anyone else through the artist core.
        if (info != null && info.uid == mCurrentMobileLiveInfo.anchorUid) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("MobileLiveCoreImpl", "onRequestProfile info = " + info);
            }

            mCurrentMobileLiveInfo.isAnchor = (info.userType == 1);
            if (mCurrentMobileLiveInfo.isAnchor) {
                CoreFactory.getCore(IProfileCore.class).queryFansNum(LoginUtil.getUid());
            } else {
                CoreFactory.getCore(IArtistCore.class).queryUserFansNum(LoginUtil.getUid());
            }
        }
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs args) {
        // Resets chat permissions and virtual users on every channel exit. If the login user was
        // broadcasting and the channel has a top sid, the show is stopped along with server
        // recording and the core is reset. Then every handler callback, a pending live-end notice
        // included, and the timed record runnables are cancelled.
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

        // Only type 0 in the current channel, where this user is the inviter, posts the link-mic
        // start event.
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


        // No type is checked here: any cancel in the current channel where this user invited posts
        // the link-mic stop event.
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
                // Types 4 and 1 both stop link-mic and restore the apply switch if
                // tempCloseLianMaiApply closed it; other types do nothing.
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

        // -1 passes without any comparison. 0, or an id other than authCid, fails and is logged.
        // With authCid 888, 888 passes while 889 and 0 fail.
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
        MLog.info("MobileLiveCoreImpl", "tempCloseLianMaiApply close:" + close + ", nowOpen:" + CoreFactory.getCore(ILianMaiCore.class).isLianMaiApplySwitchOpen());
        // Pairs a temporary close with a restore. Example: an open switch gets close(true), is
        // turned off and the flag is set; close(false) then turns it on and clears the flag. If
        // the switch was already off, close(false) leaves it off.
        if (close) {
            if (CoreFactory.getCore(ILianMaiCore.class).isLianMaiApplySwitchOpen()) {
                CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(false);
                isLianMaiApplySwitchOpenWhenTempClose = true;
            } else {
                isLianMaiApplySwitchOpenWhenTempClose = false;
            }
        } else {
            if (isLianMaiApplySwitchOpenWhenTempClose) {
                CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(true);
                isLianMaiApplySwitchOpenWhenTempClose = false;
            }
        }
    }

    private void onMobileLiveStateChanged(boolean isOriginalLive) {
        LiveBizType currentType = LiveBizTypeHolder.getInstance().getLiveBizType();
        // Normal lives post no state change; every other live business type posts the link-mic
        // state event.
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
        // Drops any queued refresh and posts a new one right away. The refresh runnable's own
        // throttle then decides whether it publishes now or later.
        mSafeDispatchHandler.removeCallbacks(updateOnlineUserListTask);
        mSafeDispatchHandler.post(updateOnlineUserListTask);
    }

    @Override
    public boolean isLoginUserMobileLive() {
        // True only when the login user is logged in, even if currently disconnected, is the
        // recorded anchor, and an authCid exists. Example: uid 5, anchorUid 5, authCid 0 gives
        // false until an auth, a bind or setMobileLiveAuthCid stores the cid. Both outcomes are
        // logged.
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
        // For the live anchor, schedules the increment runnable with a random delay below 60000 /
        // list size ms; 300 uids give a 200 ms interval. For anyone else, the count is set to the
        // list size at once. The argument is only logged.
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
        // Asks for the fan count of the tape under this key; cleanAllReplayInfo calls it through
        // the core factory for a non-blank program id.
        MobileLiveProtocol.GetTapeFansReq req = new MobileLiveProtocol.GetTapeFansReq();
        req.tapekey = uniJoin;
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "requestTapeFansCount: req = " + req.toString());
    }

    @Override
    public void initLastTime() {
        // Lets requestTape send a position again even if it equals the last one.
        mLastTime = -1;
        MLog.info("MobileLiveCoreImpl", "initLastTime: mLastTime=" + mLastTime);
    }

    @Override
    public void requestTape(String uniJoin, int nBeginPos) {
        MobileLiveProtocol.GetTapeReq req = new MobileLiveProtocol.GetTapeReq();
        req.tapeKey = uniJoin;
        req.beginTime = Uint32.toUInt(nBeginPos);
        // Drops a request for the same position as the one just before it. Example: requestTape(k,
        // 30) twice sends once; a request for 45 and then 30 again sends both.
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
        // Only posts the flag to listeners; this core keeps no control-bar state.
        RxBus.getDefault().post(new IMobileLiveClient_onGetShowControlBar_EventArgs(isShow));
    }

    @Override
    public void getReplayInfos(String eId) {
        // The reply or a failure comes back as the replay-info event, with a failure carrying
        // result -1.
        MobileLiveProtocol.QueryVideoUrlReq req = new MobileLiveProtocol.QueryVideoUrlReq();
        req.programID = eId;
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(10000, 0, 0.5f, false));
        MLog.info("MobileLiveCoreImpl", "getReplayInfos: req = " + req.toString());
    }

    @Override
    public void getReplayInfos(String eId, String timestamp) {
        // Same as the one-argument form, plus a timestamp in the extend map; the reply branch
        // reads a timestamp back when one is returned.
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

    @Override
    public void setOpenLiveMode(int openLiveMode) {
        // Acts only when the mode changes. The link-mic apply switch is turned on for mode 3 and
        // off for any other mode, and the new mode is posted.
        if (mOpenLiveMode != openLiveMode) {
            MLog.info("MobileLiveCoreImpl", "setOpenLiveMode: %d to %d", mOpenLiveMode, openLiveMode);
            mOpenLiveMode = openLiveMode;
            CoreFactory.getCore(ILianMaiCore.class).changeLianMaiSwitch(mOpenLiveMode == 3);
            RxBus.getDefault().post(new IMobileLiveClient_onLiveModeChanged_EventArgs(mOpenLiveMode));
        }
    }

    @Override
    public void getReplayNum(long uid) {
        // The QUERY_REPLAY_NUM_RSP branch posts the count only when the result is 0.
        MobileLiveProtocol.QueryReplayNumReq req = new MobileLiveProtocol.QueryReplayNumReq();
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "QueryReplayNumReq: req = " + req.toString());
    }

    @Override
    public void setMobileLiveTitle(String title) {
        // A successful reply also stores the returned title locally, and a failure posts the
        // timeout code with an empty title.
        MobileLiveProtocol.AnchorAlterTitleReq req = new MobileLiveProtocol.AnchorAlterTitleReq();
        req.title = title;
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5 * 1000, 1, 0.5f, false));
        MLog.info("MobileLiveCoreImpl", "setMobileLiveTitle: req = " + req.toString());
    }

    @Override
    public void deleteMobileLiveReplayHistories(List<String> pidList) {
        // A null list is ignored, while an empty list is still sent as a request.
        if (pidList == null) {
            MLog.info("MobileLiveCoreImpl", "deleteMobileLiveReplayHistories: pidList = null");
            return;
        }

        MobileLiveProtocol.DeleteRecordHistoryReq req = new MobileLiveProtocol.DeleteRecordHistoryReq();
        req.pidList.addAll(pidList);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "deleteMobileLiveReplayHistories: req = " + req.toString());
    }

    private Map<Integer, List<MobileLiveTanmuInfo>> parseMobileLiveTanmuListItem(Map<Uint32, MobileLiveProtocol.MobileLiveTanmuList> content) {
        // Converts the tape's danmaku map into lists keyed by int. A null map returns null;
        // buckets whose content list is null are left out.
        if (content == null) {
            return null;
        }

        Map<Integer, List<MobileLiveTanmuInfo>> infos = new HashMap<Integer, List<MobileLiveTanmuInfo>>();
        Iterator iterator = content.keySet().iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                List<MobileLiveTanmuInfo> listinfo = new ArrayList<MobileLiveTanmuInfo>();
                // Nicknames come as a JSON string list under "nicks" and match messages by index.
                // A parse failure is logged and the list stays empty, so every name stays unset.
                Uint32 key = (Uint32) iterator.next();
                MobileLiveProtocol.MobileLiveTanmuList textList = content.get(key);
                if (textList != null) {
                    List<MobileLiveProtocol.MobileLiveTanmuInfoMarshall> contents = textList.content;

                    List<String> nickList = new ArrayList<>();
                    String nickListStr;
                    if (textList.extendInfo.containsKey("nicks")) {
                        nickListStr = (String) textList.extendInfo.get("nicks");
                        try {
                            nickList = JsonParser.parseJsonList(nickListStr, String.class);
                        }catch (Exception e) {
                            MLog.error("MobileLiveCoreImpl", e);
                        }
                    }

                    // Null entries are skipped but the index still advances, so nicknames stay
                    // matched to their original positions.
                    if (contents != null) {
                        for (int i = 0; i < contents.size(); i++) {
                            MobileLiveTanmuInfo tempTanmuInfo = new MobileLiveTanmuInfo();
                            MobileLiveProtocol.MobileLiveTanmuInfoMarshall data = contents.get(i);
                            if (data != null) {
                                tempTanmuInfo.uid = data.uid.longValue();
                                tempTanmuInfo.content = data.content;
                                if(nickList.size()>i && nickList.get(i)!=null){
                                    tempTanmuInfo.name = nickList.get(i);
                                }
                                listinfo.add(tempTanmuInfo);
                            }
                        }
                        infos.put(key.intValue(), listinfo);
                    }

                }
            }
        }

        return infos;
    }

    /***
     * 重置虚拟用户的值
     */
    public void resetVirtualAudienceIntervel() {
        // Empties the virtual users and then runs the refresh, which with a count of 0 posts an
        // empty list once its throttle allows.
        mQureyingBasicUserInfoUidMap.clear();
        mVirtualUserList.clear();
        mVirtualUserCount = 0;
        updateOnlineUserList();
    }

    private LeaveReplayInfo parseLeaveReplayInfo(List<java.util.Map<String, String>> listData) {
        // A null or empty list returns null instead of an empty info. Entries that are empty or
        // throw while being converted are skipped one by one.
        if (listData != null && listData.size() > 0) {
            LeaveReplayInfo info = new LeaveReplayInfo();
            info.replayList = new ArrayList<LeaveReplayInfo.LeaveReplayPageInfo>();

            for (Map<String, String> data : listData) {
                if (data != null && data.size() > 0) {
                    try {
                        LeaveReplayInfo.LeaveReplayPageInfo itemData = getLeaveReplayPageInfo(data);
                        info.replayList.add(itemData);
                    } catch (Exception ex) {
                        MLog.error("MobileLiveCoreImpl", ex);
                    }
                }
            }
            MLog.info("MobileLiveCoreImpl", "LeaveReplayInfo=" + info);
            return info;
        }

        return null;
    }

    @androidx.annotation.NonNull
    private LeaveReplayInfo.LeaveReplayPageInfo getLeaveReplayPageInfo(Map<String, String> data) {
        LeaveReplayInfo.LeaveReplayPageInfo itemData = new LeaveReplayInfo.LeaveReplayPageInfo();
        itemData.anchorUid = StringUtils.safeParseLong(data.get("uid"));
        itemData.ballotCount = StringUtils.safeParseInt(data.get("ballot"));
        itemData.guestCount = StringUtils.safeParseInt(data.get("viewer"));
        itemData.recordViewer = StringUtils.safeParseInt(data.get("record_viewer"));
        itemData.title = data.get("title");
        itemData.startTime = StringUtils.safeParseLong(data.get("t_begin"));
        itemData.endTime = StringUtils.safeParseLong(data.get("t_end"));
        itemData.videoUrl = data.get("video_url");
        itemData.imageUrl = data.get("image_url");
        itemData.flag = StringUtils.safeParseInt(data.get("flag"));
        itemData.liveId = data.get("live_id");
        String locationValue = data.get("1");
        if (!TextUtils.isEmpty(locationValue)) {
            itemData.location = locationValue;
        } else {
            itemData.location = data.get("position");
        }
        return itemData;
    }

    private AnchorReplayInfo parseAnchorReplayInfo(List<java.util.Map<String, String>> listData, int isLastPage) {
        // A null or empty list returns null, so the event then carries no info. page is always 1
        // and isLastPage comes from the caller's has_more reading.
        if (listData != null && listData.size() > 0) {
            AnchorReplayInfo info = new AnchorReplayInfo();
            info.isLastPage = isLastPage;
            info.replayList = new ArrayList<AnchorReplayInfo.AnchorReplayPageInfo>();
            info.page = 1;

            for (Map<String, String> data : listData) {
                if (data != null && data.size() > 0) {
                    try {
                        AnchorReplayInfo.AnchorReplayPageInfo itemData = getAnchorReplayPageInfo(data);
                        info.replayList.add(itemData);
                    } catch (Exception ex) {
                        MLog.error("MobileLiveCoreImpl", ex);
                    }
                }
            }
            MLog.info("MobileLiveCoreImpl", "AnchorReplayInfo=" + info);
            return info;
        }

        return null;
    }

    @androidx.annotation.NonNull
    private AnchorReplayInfo.AnchorReplayPageInfo getAnchorReplayPageInfo(Map<String, String> data) {
        AnchorReplayInfo.AnchorReplayPageInfo itemData = new AnchorReplayInfo.AnchorReplayPageInfo();
        itemData.anchorUid = StringUtils.safeParseLong(data.get("uid"));
        itemData.ballotCount = StringUtils.safeParseInt(data.get("ballot"));
        itemData.guestCount = StringUtils.safeParseInt(data.get("viewer"));
        itemData.recordViewer = StringUtils.safeParseInt(data.get("record_viewer"));
        itemData.title = data.get("title");
        itemData.startTime = StringUtils.safeParseLong(data.get("t_begin"));
        itemData.endTime = StringUtils.safeParseLong(data.get("t_end"));
        itemData.videoUrl = data.get("video_url");
        itemData.imageUrl = data.get("image_url");
        itemData.flag = StringUtils.safeParseInt(data.get("flag"));
        itemData.liveId = data.get("live_id");
        itemData.vr = StringUtils.safeParseInt(data.get("vr"));
        String locationValue = data.get("1");
        if (!TextUtils.isEmpty(locationValue)) {
            itemData.location = locationValue;
        } else {
            itemData.location = data.get("position");
        }
        return itemData;
    }

    @Override
    public boolean getMobileLiveTitleEditable() {
        return mIsMobileLiveTitleEditable;
    }

    @Override
    public void setMobileLiveTitleEditable(boolean isMobileLiveTitleEditable) {
        mIsMobileLiveTitleEditable = isMobileLiveTitleEditable;
    }

    @Override
    public void anchorQueryPredict() {
        // The query, start and abandon requests for a predicted live each come back in their own
        // reply branch and are posted with the result code.
        MobileLiveProtocol.AnchorQueryPredictReq req = new MobileLiveProtocol.AnchorQueryPredictReq();
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "anchorQueryPredict: req = " + req.toString());
    }

    @Override
    public void anchorStartPredict(long previewId, String programId) {
        MobileLiveProtocol.AnchorStartPredictReq req = new MobileLiveProtocol.AnchorStartPredictReq();
        req.programId = programId;
        req.previewId = Uint32.toUInt(previewId);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "anchorStartPredict: req = " + req.toString());
    }

    @Override
    public void addLocalLike() {

    }

    @Override
    public boolean isMobileLivePreviewSucceed() {
        return mIsMobileLivePreviewSucceed;
    }

    @Override
    public void anchorAbandonPredict(long previewId) {
        MobileLiveProtocol.AnchorAbandonPredictReq req = new MobileLiveProtocol.AnchorAbandonPredictReq();
        req.previewId = Uint32.toUInt(previewId);
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "anchorAbandonPredict: req = " + req.toString());
    }

    @Override
    public long getCurrentOnlineCount() {
        // Channel online count plus virtual users. Example: 300 online and 45 virtual returns 345.
        return ChannelApi.Factory.get()
                .getSubChannelOnlineCount(ChannelApi.Factory.get().getCurrentChannelInfo().subSid) + mVirtualUserCount;
    }

    /***
     * 获取文件上传的 toke
     */
    @Override
    public Flowable<MobileLiveProtocol.GetBs2TokenRsp> getBs2TokenReq(String fileName) {
        // Returns the typed reply stream. uploadPhoto takes its token from Photo.token, which the
        // caller fills.
        MobileLiveProtocol.GetBs2TokenReq getBs2TokenReq = new MobileLiveProtocol.GetBs2TokenReq();
        getBs2TokenReq.filename = fileName;
        MLog.info("MobileLiveCoreImpl", "getBs2TokenReq: req = " + getBs2TokenReq.toString());
        return CoreFactory.getEntCore().sendAsFlowable(MobileLiveProtocol.GetBs2TokenRsp.class, getBs2TokenReq);
    }

    @Override
    public Flowable<String> uploadPhoto(final Photo photoInfo) {
        // Upload and download URLs share the file name and differ only in host, so the emitted
        // download URL points at the file just uploaded.
        final String uploadUrl = "http://mobilelivephoto" + UriProvider.BS2_SUB_HOST + File.separator + photoInfo.photoFile.getName();
        final String downLoadUrl = "http://mobilelivephoto" + UriProvider.BS2_DL_SUB_HOST + File.separator + photoInfo.photoFile.getName();
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                // The upload starts only when someone subscribes. Success emits the download URL
                // and an error goes to onError before it is logged.
                if (photoInfo.photoFile.exists()) {
                    FileUploadRequest rq = new FileUploadRequest(uploadUrl, null, new ResponseListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MLog.info("MobileLiveCoreImpl", "onResponse [uploadToBS2SingleFile].onResponse=" + response);
                            emitter.onNext(downLoadUrl);
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            emitter.onError(error);
                            MLog.info("MobileLiveCoreImpl", "onResponse [uploadToBS2SingleFile].onErrorResponse");
                            if (error != null) {
                                String resultCode = "-1";
                                ResponseData responseData = error.responseData;
                                if (responseData != null) {
                                    resultCode = responseData.statusCode + "";
                                }
                                MLog.info("onErrorResponse", "[uploadToBS2SingleFile].error=" + error.getMessage() + ",code=" + resultCode);

                            }
                        }
                    }, new ProgressListener() {
                        @Override
                        public void onProgress(ProgressInfo info) {
                            MLog.info("MobileLiveCoreImpl", "onProgress [uploadToBS2SingleFile].process=" + info.getProgress());
                        }
                    }, photoInfo.photoFile) {
                        @Override
                        public String getThresholdType() {
                            return "DEFAULT";
                        }
                    };
                    // The caller's token goes in the Authorization header, and the body is sent as
                    // JPEG.
                    rq.getHeaders().put("Authorization", photoInfo.token);
                    rq.getHeaders().put("Content-Type", "image/jpeg");
                    rq.setMethod(2);
                    rq.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 0));
                    RequestManager.instance().submitRequest(rq);
                    MLog.info("MobileLiveCoreImpl", "request=" + rq);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public void queryRecentLive() {
        // Sends a request with no fields set.
        MobileLiveProtocol.QueryRecentLiveReq req = new MobileLiveProtocol.QueryRecentLiveReq();
        sendEntRequest(req);
        MLog.info("MobileLiveCoreImpl", "queryRecentLive: req = " + req.toString());
    }

    @Override
    public void queryLiveSetRecordReq(String programId) {
        // Asks for the record setting of one program.
        MobileLiveProtocol.QueryLiveSetRecordReq req = new MobileLiveProtocol.QueryLiveSetRecordReq();
        req.programId = programId;
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(10 * 1000, 0, 0.5f, false));
        MLog.info("MobileLiveCoreImpl", "queryLiveSetRecordReq: req = " + req.toString());
    }

    @Override
    public void cleanAllReplayInfo(String programId) {
        // Clears virtual users, tells listeners to clear replay state and, for a non-blank program
        // id, asks for the tape fan count through the core factory.
        resetVirtualAudienceIntervel();

        RxBus.getDefault().post(new IMobileLiveClient_onCleanAllReplayInfo_EventArgs());

        if (!BlankUtil.isBlank(programId)) {
            CoreFactory.getCore(IMobileLiveCore.class).requestTapeFansCount(programId);
        }
    }

    @Override
    public boolean isCameraFront() {
        return mIsCameraFront;
    }

    @Override
    public void setCameraFront(boolean isFront) {
        mIsCameraFront = isFront;
    }

    @Override
    public List<Long> getVirtualUserList() {
        // Returns a subList view of the first mVirtualUserCount uids, backed by the live list.
        // When the count is larger than the list, the exception is logged and the whole list is
        // returned instead; for example, 10 uids with a count of 12 returns all 10.
        if (mVirtualUserList != null) {
            try {
                return mVirtualUserList.subList(0, (int) mVirtualUserCount);
            } catch (Throwable e) {
                MLog.error("MobileLiveCoreImpl", "Empty Catch on getVirtualUserList", e);
            }

        }
        return mVirtualUserList;
    }

    @Override
    public void requestMobileSwitch(String url) {

    }

    @Override
    public void requestChannelShareTips() {

    }

    @Override
    public void requestChannelShareTipsParam() {

    }

    @Override
    public void reportReplay() {
        RxBus.getDefault().post(new IMobileLiveClient_replayReport_EventArgs());
    }

    @Override
    public void reportReplayFinish() {
        RxBus.getDefault().post(new IMobileLiveClient_replayReportFinish_EventArgs());
    }

    @Override
    public boolean checkRecordAuth() {
        // Checks microphone access by opening a 44.1 kHz stereo 16-bit recorder and reading from
        // it. A failure to build or start returns false, a state other than recording or stopped
        // returns false, a stopped state returns true, and otherwise a read of up to 1024 bytes
        // decides.
        int audioSource = MediaRecorder.AudioSource.MIC;
        int sampleRateInHz = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//音频格式
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
            audioRecord.startRecording();
        } catch (Throwable e) {
            MLog.error("MobileLiveCoreImpl", e);
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING
                && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            audioRecord.release();
            return false;
        }

        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            audioRecord.release();
            return true;
        }
        byte[] bytes = new byte[bufferSizeInBytes];
        int readSize = audioRecord.read(bytes, 0, 1024);

        // A read error or a count of zero or less means no usable input; a positive count stops
        // the recorder before releasing it.
        if (readSize == AudioRecord.ERROR_INVALID_OPERATION
                || readSize <= 0) {
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }

    /***
     * 这里是使用Camera的open函数，如果没有权限，将会抛出异常
     */
    @Override
    public boolean checkCameraAuth() {
        // The preferred facing comes from the camera_facing preference, front by default. The
        // first camera with that facing is chosen, and index 0 is used when none matches or the
        // lookup throws.
        boolean isCameraFront = CommonPref.instance().getBoolean("camera_facing", true);
        boolean cameraAuth = false;
        int cameraID = -1;
        int cameraCount = 0;

        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);
                if ((isCameraFront && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ||
                        (!isCameraFront && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    cameraID = camIdx;
                    break;
                }
            }
        } catch (Throwable e) {
            MLog.error("MobileLiveCoreImpl", "CameraInfo:", e);
        }
        if (cameraID == -1) {
            cameraID = 0;
        }

        // Up to three open attempts. The first one that opens and writes its parameters back
        // returns true, and the finally block releases the camera after every attempt, the
        // successful one included.
        for (int i = 0; i < 3; i++) {
            Camera camera = null;
            try {
                camera = Camera.open(cameraID);
                Camera.Parameters mParameters = camera.getParameters();
                camera.setParameters(mParameters);
                cameraAuth = true;
                MLog.info("MobileLiveCoreImpl", "openCamera OK cameraID:" + cameraID + " try time=" + i);
                return cameraAuth;
            } catch (Exception e) {
                cameraAuth = false;
                MLog.error("MobileLiveCoreImpl", "openCamera cameraID:" + cameraID + " try time=" + i + " " + e);
            } finally {
                if (camera != null) {
                    try {
                        camera.release();
                        camera = null;
                    } catch (Exception e) {
                        MLog.error("MobileLiveCoreImpl", "checkRecordAuth release IOException ",e);
                    }

                }
            }
        }
        return cameraAuth;
    }



    public void getChannelIdByUidReq(long uid) {
    //get exist channel info
        MobileLiveProtocol.PGetChannelIdByUidReq pGetChannelIdByUidReq = new MobileLiveProtocol.PGetChannelIdByUidReq();
        pGetChannelIdByUidReq.uid = Uint32.toUInt(uid);
        sendEntRequest(pGetChannelIdByUidReq);
    }

    public void querySingerIsGoldSingerReq(long singerUid) {
        // The reply is posted with the result, the uid and the gold-singer state.
        MobileLiveProtocol.PQuerySingerIsGoldSingerReq pQuerySingerIsGoldSingerReq = new MobileLiveProtocol.PQuerySingerIsGoldSingerReq();
        pQuerySingerIsGoldSingerReq.uid = Uint32.toUInt(singerUid);
        sendEntRequest(pQuerySingerIsGoldSingerReq);
    }

    @Override
    public void quereFindLiveRecordWhite(long uid, long cid) {
        // The reply is posted with the result, the flag and the extend map.
        MobileLiveProtocol.FindLiveRecordWhiteReq4MobileReq findLiveRecordWhiteReq4MobileReq = new MobileLiveProtocol.FindLiveRecordWhiteReq4MobileReq();
        findLiveRecordWhiteReq4MobileReq.uid = Uint32.toUInt(uid);
        findLiveRecordWhiteReq4MobileReq.cid = Uint32.toUInt(cid);
        sendEntRequest(findLiveRecordWhiteReq4MobileReq);
    }

    @Override
    public void shareRecordReq(String sid, long topSid, long subSid, long anchorUid, long uid, String channelID) {
        // The reply is only logged in the replay branch.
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
        // The reply always produces a boolean event, true only for result 0 with flag 1.
        MobileLiveProtocol.IsNeedRecordReq isNeedRecordReq = new MobileLiveProtocol.IsNeedRecordReq();
        isNeedRecordReq.pid = sid;
        sendEntRequest(isNeedRecordReq);
        MLog.info("MobileLiveCoreImpl", "IsNeedRecord req=" + isNeedRecordReq);
    }

    @Override
    public void requestAnchorPunishInfo() {
        MLog.info("MobileLiveCoreImpl", "requestAnchorPunishInfo called");
        // The punish-center reply is posted with the result, uid, remaining time, content and
        // extend map.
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
        // resetCoreMessage replaces this with a new site, so a reference held across a reset goes
        // stale.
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
        // Acts only on successful starts. It fetches the privacy config, takes the program id from
        // StartLiveManager and then decides server recording: recordFlag starts it at once;
        // otherwise a positive recordseconds schedules a start after recorddelay seconds and a
        // stop recordseconds later.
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
                    // Both runnables check that the login user is still live; if not at start
                    // time, both are removed so the stop does not run either.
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
            // Example: recorddelay 10 and recordseconds 60 start recording at 10000 ms and stop it
            // at 70000 ms.
            taskLite.delayTask(recordStartRunnable, mCurrentMobileLiveInfo.recorddelay * 1000);
            taskLite.delayTask(recordStopRunnable, (mCurrentMobileLiveInfo.recorddelay + mCurrentMobileLiveInfo.recordseconds) * 1000);
        }

        // Only the normal_live start type tells the business delegate.
        if ("normal_live".equals(busEventArgs.startLiveType)) {
            processBizStartLive();
        }
    }

    private void processBizStartLive() {
        // Tells the delegate the current top mic id, the login uid and the live info.
        if (mStartLiveBizDelegate != null) {
            long fromTopMicId = ChannelApi.Factory.get().getCurrentTopMicId();
            mStartLiveBizDelegate.onBizStartLive(fromTopMicId,LoginUtil.getUid(),mCurrentMobileLiveInfo);
        }
    }


    private void removeTask() {
        removeRecordTask();
    }

    /**
     * Removes only the runnables that exist; both stay referenced until the next successful start
     * replaces them.
     */
    private void removeRecordTask() {
        if (recordStartRunnable != null) {
            taskLite.removeTask(recordStartRunnable);
        }

        if (recordStopRunnable!=null){
            taskLite.removeTask(recordStopRunnable);
        }

    }

    public Flowable<AnchorAuthResult> handleStartLiveRsp(MobileLiveProtocol.AnchorAuthRsp authRsp) {
        // Parses an auth reply the way updateParams parses bind replies and returns the result in
        // a Flowable. Unlike updateParams, the pre-config snapshot and authCid are written only on
        // success, and the snapshot also needs a positive cid, while cid is updated in every case.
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
            // Any non-null anti value forces result 111. binding=1 gives channelType 1, and
            // chtype=1, checked afterwards, gives 2.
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
        // Skips the request once a URL is stored. A response with flag "1" stores the URL and the
        // button text; other flags leave both empty, so the next call asks again.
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
        // The reply is posted as the live-context event; a failure posts -1 with zero cid, sid and
        // ts.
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
        // Defaults to type 1 (not sorted by popularity) and to no common flag.
        queryUserReplayList(uid, pageIndex, size, 1);
    }

    public void queryUserReplayList(long uid, int pageIndex, int size, int type) {
        queryUserReplayList(uid, pageIndex, size, type, false);
    }

    public void queryUserReplayList(long uid, int pageIndex, int size, int type, boolean isCommon) {
        MLog.info("MobileLiveCoreImpl", "queryUserReplayList(long uid, int offset, int count, int type) : " + uid + ", " + pageIndex + ", " + size + ", "
                + type);
        // Any page other than 0 counts as loading more; the reply branch passes this flag on.
        isLoadMore = pageIndex != 0;
        MobileLiveProtocol.QueryUserReplayReq queryUserReplayReq = new MobileLiveProtocol.QueryUserReplayReq();
        queryUserReplayReq.anchorId = Uint32.toUInt(uid);
        queryUserReplayReq.offset = Uint32.toUInt(pageIndex);
        queryUserReplayReq.size = Uint32.toUInt(size);
        // type 0 按热度排序
        if (type == 0) {
            // Any type other than 0 sends an empty order value instead of leaving the key out.
            queryUserReplayReq.extendInfo.put("order", "hot");
        } else {
            queryUserReplayReq.extendInfo.put("order", "");
        }

        if (isCommon) {
            // The common key is added only when asked; otherwise it is absent.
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
        // Wraps the code in an AnchorAuthResult and lets the shared UI responder react to it for
        // this activity.
        AnchorAuthResult r = new AnchorAuthResult(result);
        AnchorAuthCommonUiResponse handle = new AnchorAuthCommonUiResponse(activity);
        handle.onAuthResult(r);
    }

    @Override
    public Flowable<MobileLiveProtocol.AnchorChangeInfoRsp> chaneAnchorInfoRequest(final boolean screenshot, final String title, final String url) {
        MLog.info("MobileLiveCoreImpl", "chaneAnchorInfoRequest screenShot :" + screenshot + ", title :" + title + ", url :" + url);
        MobileLiveProtocol.AnchorChangeInfoReq req = new MobileLiveProtocol.AnchorChangeInfoReq();
        // screenshot becomes "1" or "0", photo is sent only when non-empty, and a timestamp in
        // whole seconds is attached.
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
        // Needs a program id from a started live; without one the query is logged and not sent.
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
        // Waits until no video stream is left, then after 500 ms posts live end with the uid and
        // mic position of the stopped stream. leaveCurrentChannel's handler wipe cancels a notice
        // that is still pending.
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
        // Passes the extend map on unchanged to listeners of the live-end event.
        RxBus.getDefault().post(new IMobileLiveClient_onLiveEndNotify_EventArgs(extendInfo));
    }

    @BusEvent
    public void onStartUpYearPk(IWebViewClient_onStartUpYearPk_EventArgs busEventArgs) {
        // Status 1 switches into the cross-channel PK mode and status 0 switches back; other
        // statuses do nothing. The flag blocks a repeated stop, but a repeated start runs again.
        long sid = busEventArgs.getSid();
        long ssid = busEventArgs.getSsid();
        int status = busEventArgs.getStatus();
        MLog.info("MobileLiveCoreImpl","wwd onStartUpYearPk onStartUpYearPk =====> sid="
                + sid + " ssid=" + ssid + " status=" + status + " mHasStopYearUpPk=" + mHasStopYearUpPk);
        int appId = 0;
        // Dev and Test environments use a different app id from production; start and stop pass
        // the same id to the cross-channel core.
        if (BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Dev ||
                BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Test) {
            appId = 22014;
        } else {
            appId = 15013;
        }
        // Stopping restores the apply switch, sets the media live type back to normal, tears down
        // the cross-channel stream and mode, and resets the cross-channel core.
        if (status == 0) {
            if (mHasStopYearUpPk) {
                MLog.info("MobileLiveCoreImpl" , "onStartUpYearPk: duplicate stop year up");
                return;
            }
            mHasStopYearUpPk = true;
            tempCloseLianMaiApply(false);
            IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.NORMAL_LIVE);

            CoreFactory.getCore(ITransChannelLianMaiCore.class).
                    setLianMaiTypeForFlowServer(0);
            CoreFactory.getCore(ITransChannelLianMaiCore.class).
                    terminateTransChannelLianMaiStream(appId, sid, ssid, -1);
            CoreFactory.getCore(ITransChannelLianMaiCore.class).
                    toUnTransChannelLianMaiMode();



            CoreFactory.getCore(ITransChannelLianMaiCore.class).transChannelLianMaiReset();

        } else if (status == 1) {
            // Starting first ends a link-mic-first live, then closes the apply switch, sets the
            // media live type to yearly PK and sets up the cross-channel stream and mode.
            mHasStopYearUpPk = false;
            LiveBizType liveBizType = LiveBizTypeHolder.getInstance().getLiveBizType();
            if (liveBizType == LiveBizType.LINK_MIC_FIRST) {
                notifyStopCurrentLive();
            }
            tempCloseLianMaiApply(true);
            IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.YEARLY_PK);
            CoreFactory.getCore(ITransChannelLianMaiCore.class).
                    setLianMaiTypeForFlowServer(92);
            CoreFactory.getCore(ITransChannelLianMaiCore.class).
                    establishTransChannelStream(appId, sid,ssid, -1) ;
            CoreFactory.getCore(ITransChannelLianMaiCore.class).
                    toTransChannelLianMaiMode();


        }
    }

    public void queryAnchorHQSound() {
        // The reply posts the HQ-sound flag only on result 0.
        MobileLiveExtProtocol.PQueryAnchorHQSoundReq req = new MobileLiveExtProtocol.PQueryAnchorHQSoundReq();
        sendEntRequest(req);
    }

    public boolean isUseMirrorImage() {
        return useMirrorImage;
    }

    public void setUseMirrorImage(boolean useMirrorImage) {
        // Persists the flag before updating the field, so the constructor-time read sees it after
        // a restart.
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
        // The reply posts the hint text and the extend map.
        MobileLiveExtProtocol.PQueryLiveOverHintReq req = new MobileLiveExtProtocol.PQueryLiveOverHintReq();
        sendEntRequest(req);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("MobileLiveCoreImpl" , "queryLiveOverHint done");
        }
    }

    public void queryLiveOverAchievement(String pageUrl,String nickName){
        // The photo URL and nick name go in the extend map; the reply posts the achievement
        // fields.
        MobileLiveExtProtocol.PQueryLiveAchievementReq req = new  MobileLiveExtProtocol.PQueryLiveAchievementReq();
        req.extend.put("photoURL", pageUrl);
        req.extend.put("nickName", nickName);
        sendEntRequest(req);
    }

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

    public String getLastMobileLiveTitle() {
        return mLastMobileLiveTitle;
    }

    public void setLastMobileLiveTitle(String title) {
        mLastMobileLiveTitle = title;
    }


    @BusEvent(sync = true)
    public void onGetAnchorCoverCheckRsp(IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs busEventArgs){
        // Keeps the last accepted cover in "-BAK" keys. Result 1 backs up the current URL and time
        // before storing the new ones. A failure acts only when the failed URL is the stored one:
        // if it also equals the backup, all four keys are cleared; otherwise the backup is
        // restored.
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
        // Quits before any event is posted when the open mode is 4.
        if (filterFLowStartLive()) {
            MLog.info("MobileLiveCoreImpl", "startLive: don't execute, filterFLowStartLive");
            return;
        }

        // The preview-success event also lets onPreviewStartSuccess fill in the anchor uid before
        // the start goes out.
        RxBus.getDefault().post(new ILiveClient_onPreviewStartSuccess_EventArgs());
        // 通知其他模块media发起开播
        RxBus.getDefault().post(new IMediaClient_onStartLive_EventArgs());

        mLastLiveTime = System.currentTimeMillis();

        StartLiveParam startLiveParam = new StartLiveParam();
        // Normal live type, the login uid, channel numbers and the fixed template id, like the
        // rotating-mic and link-mic parameters, plus cover and title.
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
            // An extension failure is logged and the start still goes ahead without bzExtend.
            fillExtendParam(startLiveParam);
        } catch (Exception e) {
            MLog.error("MobileLiveCoreImpl", "startLive fillExtendParam Exception", e);
        }

        StartLiveManager.getInstance().startLive(startLiveParam);
    }

    public void stopLive(boolean recordStopEvent) {
        // Tells the delegate first, stops server recording only when asked, then stops link mic
        // before the live itself.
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
        // Same setup as startLive minus cover and title; unlike startLiveLinkMic, the delegate is
        // not told about the start.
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
        // Tells the delegate about the stop before ending rotating mic.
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
        // Tells the delegate before the start, passing topSid where processBizStartLive passes the
        // top mic id. The token is logged only as present or absent.
        MLog.info("MobileLiveCoreImpl", "aulm==startLiveLinkMic, sid = " + topSid + ", ssid = " + subSid
                + ", hasToken = " + !StringUtil.isNullOrEmpty(liveAuthToken));
        if (mStartLiveBizDelegate != null) {
            mStartLiveBizDelegate.onBizStartLive(topSid, LoginUtil.getUid(), mCurrentMobileLiveInfo);
        }

        LinkMicParam linkMicParam = new LinkMicParam();
        linkMicParam.setLiveBzType(1);
        // Link mic uses the LINK_MIC_SECOND live type, unlike the normal type used by startLive
        // and startLiveLunMic.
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
        // Tells the delegate about the stop, then ends only the link-mic part.
        if (mStartLiveBizDelegate != null) {
            mStartLiveBizDelegate.onBizStopLive(mCurrentMobileLiveInfo);
        }

        StartLiveManager.getInstance().stopLiveLinkMic();
    }

    public Flowable<StartLivePrepareLiveRequestDataEvent> prepareStartLiveData() {
        // Each emitted event first goes through onPrepareLiveData, so the main channel's data is
        // in the live info before subscribers see it.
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
        // Binds an existing channel (last argument 0) and feeds each reply into onBindChannelRsp
        // before subscribers receive it.
        return StartLiveManager.getInstance().bindChannel(sid, ssid, 0).doOnNext(new Consumer<StartLiveRequestBindChannelEvent>() {
            @Override
            public void accept(StartLiveRequestBindChannelEvent event) throws Exception {
                onBindChannelRsp(event);
            }
        });
    }

    public Flowable<StartLiveRequestBindChannelEvent> autoCreateChannel() {
        // Same as bindChannel, but with zero ids and last argument 1, and replies are handled the
        // same way.
        return StartLiveManager.getInstance().bindChannel(0, 0, 1).doOnNext(new Consumer<StartLiveRequestBindChannelEvent>() {
            @Override
            public void accept(StartLiveRequestBindChannelEvent event) throws Exception {
                onBindChannelRsp(event);
            }
        });
    }

    public Flowable<StartLiveRequestCheckPermissionEvent> checkLivePermission(long topSid, long subSid, Lpfm2ClientBase.BaseReq baseReq) {
        // Passes straight through to StartLiveManager without touching local state.
        return StartLiveManager.getInstance().checkLivePermission(topSid, subSid, baseReq);
    }

    public void updateStreamConfig(LiveBizType liveBizType, LiveConfigSwitchCallback cb, Map<String, Object> extraMap) {
        // Sets the holder's business type before publishing, so code that reads LiveBizTypeHolder,
        // such as onMobileLiveStateChanged, sees the new type. The publish is always marked
        // first-mic.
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
        // Publishes with no extra map.
        updateStreamConfig(liveBizType, cb, null);
    }

    public void updateStreamConfig(LiveBizType liveBizType) {
        // Publishes with no callback and no extra map.
        updateStreamConfig(liveBizType, null);
    }

    public void setStartLiveBizDelegate(IStartLiveBizDelegate startLiveBizDelegate) {
        this.mStartLiveBizDelegate = startLiveBizDelegate;
    }

    private void handleStopLiveBroadMessage(Map<String, String> extendInfo) {
        // Builds the stop-live broadcast event from the extend map. Absent keys keep their
        // defaults, while present values that fail to parse become -1; for example, a missing
        // result posts 0 and result "x" posts -1.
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
            // The two messages are read without a key check and become null when absent, unlike
            // the empty-string defaults of the other text fields.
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
        // Forwards the warning event's extend map, which may be null, into the stop-live event.
        handleStopLiveBroadMessage(event.extendInfo);
    }

    private int safe2Int(String value) {
        try {
            // Returns -1 for null or non-numeric input.
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return -1;
    }

    private long safe2Long(String value) {
        try {
            // Returns -1 for null or non-numeric input.
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public void onEventBind() {
        // The constructor calls this first. The binder is created once and reused, and each call
        // binds this instance again.
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new MobileLiveCoreImpl$$EventBinder();

        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinds only when a binder exists; the instance can be bound again later through
        // onEventBind.
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
