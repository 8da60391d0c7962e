/*
 * Handles vertical swiping between live channels in the viewing room. After all UI components are
 * done, a swipe listener is registered on the TouchComponent. A fling to TOP or BOTTOM goes
 * through onSwipeFinished, which may ask the user to confirm before calling swipeToNextChannel.
 * swipeToNextChannel may leave the current stream first, then asks the SlipChannel list for the
 * neighbour, and channelSlide updates the channel info, joins the new channel, applies the new
 * scene and sends statistics. mLastDirection keeps the last swipe direction: a no-video-stream
 * event replays it, and reaching In_Channel clears it. Auto swaps requested before loading
 * finishes are held in needAutoSlideNext until onAllUIComponentDone.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.exitdiallog.ExitLiveDialog;
import com.duowan.mobile.basemedia.api.statistic.ChannelTimeStatisticsUtil;
import com.duowan.mobile.basemedia.api.statistic.VideoSwipeJoinchannelCostSampling;
import com.duowan.mobile.basemedia.api.statistic.VideoSwipeSwitchCostSampling;
import com.duowan.mobile.basemedia.api.template.LiveTemplateActivityApi;
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.entlive.ComponentsFactoryIpml_livebasebiz;
import com.duowan.mobile.livebasebiz.event.IPluginLiveBiz_AutoSwipeNextChannel_EventArgs;
import com.duowan.mobile.livebasebiz.event.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channeltokenutil.JoinChannelTokenUtil;
import com.yy.mobile.livebasebiz.ISlipChannelDiversity;
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageToLivePlugin;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.livebizwrapper.touch.slipchannel.FpsStatUtil.FPSCalStatHelper;
import com.yy.mobile.livebizwrapper.touch.slipchannel.SlipChannel;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeContentView;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeViewDelegate;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.plugin.homeapi.core.direct2live.IDirect2LiveCore;
import com.yy.mobile.plugin.homeapi.core.direct2live.IDirect2LiveStatisticCore;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.DialogManager;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.touch.TouchComponent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowChannelInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.statistic.StatisticService;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.LogTraceKt;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.performance.TimeCostStatistics;
import com.garvato.core.CoreFactory;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.slipchannel.ISlipChannelCore;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.core.wspx.FreeDataUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 直播间的逻辑。
 */
public class BizViewingRoom extends DLViewingRoom implements EventCompat {
    private static final String TAG = "BizViewingRoom";

    /**
     * Becomes true in onAllUIComponentDone and is never reset here; autoSwapToNextChannel acts
     * only when it is true and otherwise defers. It is volatile, so a write on one thread is seen
     * by reads on others.
     */
    private volatile boolean alreadyLoad = false;
    /**
     * Set when an auto swap arrives before loading is done. execDelayAction reads it, and
     * autoSwapToNextChannel clears it once it actually runs.
     */
    private volatile boolean needAutoSlideNext = false;
    /**
     * Null until the first swipe reaches initAndCheckSlipChannelInfo. For that reason the first
     * swipe skips the pre-leave step in swipeToNextChannel, and onDestroy reports unwatched
     * channels only if a swipe ever happened.
     */
    private SlipChannel mSlipChannel;

    /**
     * The pending one-second recheck from hasVideoStreamNotify. It is disposed before a new one is
     * scheduled and in onDestroy, so at most one such timer is live.
     */
    private Disposable hasVideoDisposable;

    /**
     * Registers ComponentsFactoryIpml_livebasebiz with the root's maker, so that maker can build
     * the components this room later looks up, such as TouchComponent.
     */
    public BizViewingRoom(IViewingRoom parent) {
        super(parent);
        getRoot().getMaker().addFactory(new ComponentsFactoryIpml_livebasebiz());
    }

    /**
     * Created on the first bind and then reused; it stays null if binding never happened.
     */
    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        // Rebinding after an unbind reuses the same binder instance instead of creating a new one.
        if (mEventBinder == null) {
            mEventBinder = new BizViewingRoom$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind does nothing, because the binder is still null.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
        // Bus events are bound only after super.onCreate, and onDestroy unbinds them. The
        // @BusEvent handlers below therefore run only between these two calls.
        onEventBind();

        IActiveUserCore iActiveUserCore = CoreFactory.getCore(IActiveUserCore.class);
        iActiveUserCore.onInit();
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.debug(TAG, "on Stop");
        // Clears the pending swipe direction, so a no-video event that arrives after stopping does
        // not replay an old swipe.
        mLastDirection = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds first so that no bus handler runs while IActiveUserCore is cleared and the timer
        // is disposed.
        onEventUnBind();
        MLog.debug(TAG, "on Destroy");
        IActiveUserCore iActiveUserCore = CoreFactory.getCore(IActiveUserCore.class);
        iActiveUserCore.onClear();

        RxUtils.dispose(hasVideoDisposable);

        // mSlipChannel exists only if at least one swipe happened, so the unwatched report is
        // skipped for rooms that were never swiped.
        if (mSlipChannel != null) {
            mSlipChannel.reportNotWatchedChannel();
        }
    }

    @Override
    public void onAllUIComponentDone() {
        super.onAllUIComponentDone();
        // The flag must be set before execDelayAction. Otherwise the deferred
        // autoSwapToNextChannel call would see alreadyLoad false and defer itself again.
        this.alreadyLoad = true;
        listenSwipeEvent();
        execDelayAction();
    }

    private void execDelayAction() {
        // Replays an auto swap that arrived before loading; autoSwapToNextChannel() runs the
        // animated variant, which clears the flag.
        if (needAutoSlideNext) {
            autoSwapToNextChannel();
        }
    }

    /**
     * Builds a SlipChannelInfo for the current room from the anchor uid, sid, ssid and the
     * template id parsed as a long. The first call creates mSlipChannel; later calls pass the new
     * info, the core's from id and its slip param to checkSlipInfo. It runs just before
     * moveToNextOrPrev, so the neighbour is chosen relative to the room currently shown.
     */
    private void initAndCheckSlipChannelInfo() {
        int from = CoreFactory.getCore(ISlipChannelCore.class).getFromId();
        SlipParam slipFromInfo = CoreFactory.getCore(ISlipChannelCore.class).getSlipParam();
        SlipChannelInfo slipChannelInfo = new SlipChannelInfo(getAnchorUid(), getSid(), getSSid(),
                StringUtils.safeParseLong(getTemplateId()));
        if (mSlipChannel == null) {
            mSlipChannel = new SlipChannel(slipChannelInfo, from, slipFromInfo);
        } else {
            mSlipChannel.checkSlipInfo(slipChannelInfo, from, slipFromInfo);
        }
    }

    private boolean isLandscape() {
        // Returns false when there is no activity, so the statistics in channelSlide then report
        // portrait.
        return getActivity() != null && getActivity().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    @SuppressLint("CheckResult")
    private void channelSlide(int from, SlipChannelInfo slipItem) {
        // A slide that arrives while a join is still in progress is dropped: no channel update, no
        // join and no statistics happen for it.
        if (ChannelApi.Factory.get().getChannelState() == ChannelState.Entering_Channel) {
            MLog.info(TAG, "channelSlide is slide so fast  entering ");
            return;
        }

        MLog.info(LogTraceKt.getSlideChannelTag(TAG), "channelSlide " +
                "sid == " + slipItem.sid + " ssid == " + slipItem.ssid + " anchorId == " + slipItem.uid + " from == " +
                        "" + from
                        + " videoStreamJsonStr=" + slipItem.videoStreamJsonStr);

        // Read before the join, so the statistics key4 holds the sid of the channel being left
        // rather than the new one.
        long preChannelSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        // The resulting token travels to joinChannel through extendInfo.
        String myToken = JoinChannelTokenUtil.createOrSetJoinChannelToken(slipItem.token);
        final HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("token", myToken);
        extendInfo.put("channel_from", String.valueOf(from));

        String streamJson = slipItem.videoStreamJsonStr;
        long tb = System.currentTimeMillis();
        MLog.info(TAG, "channelSlide: current");
        // Falls back to serialising streamInfo when the item has no ready stream JSON; the timing
        // around this step logs how long that serialisation took.
        if (FP.empty(streamJson)) {
            streamJson = JsonParser.toJson(slipItem.streamInfo);
        }
        MLog.info(TAG, "channelSlide: consume:%d", System.currentTimeMillis() - tb);
        extendInfo.put("channel_stream_info", streamJson);
        // The join happens inside the callback, after updateChannelInfo has emitted the scene;
        // CHANNEL_SLIDE_JOIN_CHANNEL is added only at that point, which is why extendInfo is a
        // final map. Errors are only logged, so a failed update means no join.
        updateChannelInfo(String.valueOf(slipItem.tpl), slipItem.sid, slipItem.ssid, slipItem.liveType).subscribe
                (new Consumer<IViewScene>() {
            @Override
            public void accept(IViewScene iViewScene) {
                extendInfo.put("CHANNEL_SLIDE_JOIN_CHANNEL", "true");
                joinChannel("", extendInfo);
                applySceneToRoot(iViewScene);
            }
        }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"));

        // The statistics are sent right away and do not wait for the asynchronous join, so they
        // are reported even if the join later fails.
        Property property = new Property();
        property.putString("key1", String.valueOf(slipItem.sid));
        property.putString("key2", String.valueOf
                (CoreFactory.getCore(ISlipChannelCore.class).getRecommd()));
        property.putString("key4", String.valueOf(preChannelSid));
        // key5 is "1" in portrait and "0" in landscape, or when there is no activity.
        if (!isLandscape()) {
            property.putString("key5", "1");
        } else {
            property.putString("key5", "0");
        }
        // 天幕A/B测试
        if (isAsyncABTest()) {
            property.putString("entry_type", "tianmu");
        }
        // show_type is added only when the SlideToUpDownAbTest experiment is hit.
        if (Kinds.of(SlideToUpDownAbTest.class).isHit()) {
            property.putString("show_type", "740");
        }

        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0039", property);

        // The direct-to-live slide event is sent only while that status is still active.
        if (CoreFactory.getCore(IDirect2LiveCore.class).stillOnDirect2LiveStatus()) {
            CoreFactory.getCore(IDirect2LiveStatisticCore.class).sendOnLiveShowOrSlideEvent(String.valueOf(slipItem
                    .uid), String.valueOf(slipItem.sid));
        }
    }

    private boolean isAsyncABTest() {
        // Reads channel_from from the current channel's extend info. If the API, the map or the
        // key is missing, fromId stays 0, so the method returns true only when the stored value
        // parses to 26.
        ChannelApi channelApi = ChannelApi.Factory.get();
        int fromId = 0;
        if (channelApi != null && channelApi.getExtendInfo() != null && channelApi.getExtendInfo()
                .containsKey("channel_from")) {
            fromId = StringUtils.safeParseInt(channelApi.getExtendInfo().get("channel_from"));
        }
        return fromId == 26;
    }

    private void joinChannel(String password, HashMap<String, String> extendInfo) {
        // The sid, ssid and template id are read from the room at call time; channelSlide always
        // passes an empty password.
        MLog.info(LogTraceKt.getSlideChannelTag(TAG), "joinChannel sid = %d , ssid = %d", getSid(), getSSid());
        String templateIddd = getTemplateId();
        ChannelApi.Factory.get().joinChannel(getSid(), getSSid(), password, templateIddd, extendInfo);
    }

    private boolean notifySwipIfNeed(SwipeContentView.Direction direction) {
        MLog.info(TAG, "[notifySwipIfNeed] direction =" + direction);
        // The result depends only on the configured message flag, not on the user's answer. The
        // caller returns when it is true, and the dialog callback does the swipe only when via ==
        // 1.
        boolean isNeed = LiveTemplateActivityApi.getInstance().getSwipToNextMsg() != null &&
                LiveTemplateActivityApi.getInstance().getSwipToNextMsg().isShowMsg;
        if (isNeed) {
            ExitLiveDialog exitLiveDialog = new ExitLiveDialog(new DialogManager(getActivity()));
            exitLiveDialog.setmOnDialogClickListener(new ExitLiveDialog.OnDialogClickListener() {
                public void onDialogClick(int via) {
                    if (via == 1) {
                        swipeToNextChannel(direction);
                    }
                }
            });
            exitLiveDialog.notifyIfNeed();
        }
        return isNeed;
    }

    private void swipeToNextChannel(final SwipeContentView.Direction direction) {
        final SlipChannelInfo nextChannelInfo;
        MLog.info(TAG, "[swipeToNextChannel] 切换频道 direction = %s", direction);
        // Without network, nothing happens at all; mLastDirection is not even recorded, so a later
        // no-video event will not replay this swipe.
        if (!NetworkUtils.isNetworkStrictlyAvailable(getActivity())) {
            MLog.error(TAG, "[swipeToNextChannel] getActivity  is null or Network is not Available");
            return;
        }
        // This stays null for directions other than BOTTOM and TOP, such as CENTER, and in that
        // case the pre-leave step is skipped.
        Boolean moveTOBottom = null;
        if (direction == SwipeContentView.Direction.BOTTOM) {
            moveTOBottom = true;
        } else if (direction == SwipeContentView.Direction.TOP) {
            moveTOBottom = false;
        }

        // Looks ahead at the next entry and leaves the current stream early only when that entry
        // is a different channel. For example, if the current flow is 100/200 and the next entry
        // is also 100/200, no leave happens; a null next entry also skips the leave.
        if (moveTOBottom != null && mSlipChannel != null) {
            nextChannelInfo = mSlipChannel.getNext(moveTOBottom);
            FlowChannelInfo flowChannelInfo = LiveKitChannelManager.getInstance().getChannelInfo();
            boolean equalChannelInfo = false;
            if (flowChannelInfo != null && nextChannelInfo != null) {
                equalChannelInfo = (flowChannelInfo.getTopSid() == nextChannelInfo.sid) && (flowChannelInfo
                        .getSubSid() == nextChannelInfo.ssid);
            }
            if (nextChannelInfo != null && !equalChannelInfo) {
                LiveKitChannelManager.getInstance().leave();
            } else {
                MLog.info(TAG, "swipeToNextChannel ignore pre leave");
            }
        }

        // Recorded before the move, so onNoVideoStreamNotify can replay it and
        // autoSwapToNextChannel keeps going the same way.
        mLastDirection = direction;
        RxBus.getDefault().post(new ITouchComponentClient_onSwipeVertical_EventArgs());

        // Marks the entry as watched, then runs channelSlide with from 9, shows the network tips
        // and starts both swipe cost samplings keyed by the new sid and ssid.
        Consumer<SlipChannelInfo> onNextOrPrevCallBack = new Consumer<SlipChannelInfo>() {
            @Override
            public void accept(SlipChannelInfo slipChannelInfo) throws Exception {
                slipChannelInfo.watched = true;
                channelSlide(9, slipChannelInfo);
                checkNetWorkStatus();
                StatisticService.instance().get(VideoSwipeJoinchannelCostSampling.class).begin(slipChannelInfo.sid,
                        slipChannelInfo.ssid);
                StatisticService.instance().get(VideoSwipeSwitchCostSampling.class).begin(slipChannelInfo.sid,
                        slipChannelInfo.ssid);
            }
        };

        // Used when the slip list has no channel to move to: it shows a toast and lets
        // ISlipChannelDiversity auto-exit.
        Consumer<? super Throwable> errorCallBack = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.info(TAG, "[swipeToNextChannel] 没有可切换的频道! throwable : " + throwable);
                SingleToastUtil.showToast("没有可切换的频道");
                ICoreManagerBase.getCore(ISlipChannelDiversity.class).onSlipNoChannelAutoExit();
            }
        };

        // Must run before moveToNextOrPrev, because it creates mSlipChannel on the first swipe.
        // BOTTOM passes true and TOP passes false; other directions subscribe nothing.
        initAndCheckSlipChannelInfo();
        if (direction == SwipeContentView.Direction.BOTTOM) {
            mSlipChannel.moveToNextOrPrev(true).subscribe(onNextOrPrevCallBack, errorCallBack);
        } else if (direction == SwipeContentView.Direction.TOP) {
            mSlipChannel.moveToNextOrPrev(false).subscribe(onNextOrPrevCallBack, errorCallBack);
        }
        // These timers and the intent below run for every call that passes the network check,
        // whichever direction was given.
        PerfSDK.instance().start(50036, "live_swipe_joinchannel_timecost");
        PerfSDK.instance().start(50036, "live_studio_video_swipe_switch_timecost");

        Intent intent = new Intent("ENTROOM_SLIDE_CHANGE");
        SmallProxy.startAction(intent, getActivity());
    }

    private void checkNetWorkStatus() {
        // The two toasts are mutually exclusive, and the direct-to-live audio-mode tip takes
        // precedence. The flag holds FreeDataUtil.shouldSuppressNetworkTips(); the mobile-data
        // toast shows only on a mobile connection while that value is false.
        final IConnectivityCore.ConnectivityState currentState = IConnectivityCore.getInstance()
                .getConnectivityState();
        final boolean shouldShowFreeDataTips = FreeDataUtil.shouldSuppressNetworkTips();
        MLog.info(TAG, "checkNetWorkStatus: currentState = %s, shouldShowFreeDataTips = %b", currentState,
                shouldShowFreeDataTips);
        if (CoreFactory.getCore(IDirect2LiveCore.class).shouldShow4GTips()) {
            SingleToastUtil.showToast("当前直播为音频模式，点击播放切换为视频模式");
        } else {
            if (currentState == IConnectivityCore.ConnectivityState.ConnectedViaMobile &&
                    !shouldShowFreeDataTips) {
                SingleToastUtil.showToast(R.string.biz_str_channel_video_3G_tips);
            }
        }

    }

    /**
     * Direction of the last swipe started. swipeToNextChannel sets it; onStop, reaching In_Channel
     * and a replay clear it. A null value makes auto swaps go toward BOTTOM.
     */
    private SwipeContentView.Direction mLastDirection;

    @BusEvent(scheduler = 2)
    public void onAutoSwipeNextChannel(IPluginLiveBiz_AutoSwipeNextChannel_EventArgs args) {
        // Forwards the event's needAnimation flag, so a bus-triggered swap can skip the scroll
        // animation.
        autoSwapToNextChannel(args.needAnimation);
    }

    @Override
    public void autoSwapToNextChannel() {
        // Calls super first, then the animated variant.
        super.autoSwapToNextChannel();
        autoSwapToNextChannel(true);
    }

    public void autoSwapToNextChannel(boolean needAnimation) {
        // Before loading is done, only the flag is set, and onAllUIComponentDone replays the swap
        // with animation. TOP is used only when the last swipe was TOP; null or any other value
        // gives BOTTOM.
        if (alreadyLoad) {
            needAutoSlideNext = false;
            MLog.info(TAG, "autoSwapToNextChannel mLastDirection = %s", mLastDirection);
            // With a touch component, swiping is re-enabled and the view scrolls from CENTER
            // toward the chosen edge. Without one, swipeToNextChannel is called directly, which
            // bypasses the confirmation dialogs in onSwipeFinished.
            TouchComponent touchComponent = (TouchComponent) getRoot().findComponent(TouchComponent.class);
            if (touchComponent != null) {
                touchComponent.enableSwipeChannel();
                if (mLastDirection != null && mLastDirection == SwipeContentView.Direction.TOP) {
                    touchComponent.smoothScrollTo(SwipeContentView.Direction.CENTER, SwipeContentView.Direction.TOP, needAnimation);
                } else {
                    touchComponent.smoothScrollTo(SwipeContentView.Direction.CENTER, SwipeContentView.Direction.BOTTOM, needAnimation);
                }
            } else {
                if (mLastDirection != null && mLastDirection == SwipeContentView.Direction.TOP) {
                    swipeToNextChannel(SwipeContentView.Direction.TOP);
                } else {
                    swipeToNextChannel(SwipeContentView.Direction.BOTTOM);
                }
            }
        } else {
            MLog.info(TAG, "exec autoSwapToNextChannel delay");
            needAutoSlideNext = true;
        }
    }

    private void listenSwipeEvent() {
        // Runs once after the components are ready. If no TouchComponent is found, no listener is
        // set and user swipes never reach onSwipeFinished.
        final TouchComponent touchComponent = (TouchComponent) getRoot().findComponent(TouchComponent.class);
        MLog.debug(TAG, "listenSwipeEvent currentScene is TouchComponent %s", touchComponent);
        if (touchComponent != null) {
            touchComponent.setSwipeListener(new SwipeViewDelegate() {
                public void swipeDirection(int direction, boolean enableTop) {

                }

                @Override
                public View getDragView(SwipeContentView.Direction direction) {
                    return null;
                }

                @Override
                public void onFling(SwipeContentView.Direction fromDirection, SwipeContentView.Direction
                        toDirection, int velocity) {
                    // The fling timer starts on every fling, but a channel switch follows only for
                    // TOP or BOTTOM while channel swiping is enabled.
                    MLog.info(TAG, "onFling fromDirection = %s, toDirection = %s", fromDirection, toDirection);
                    TimeCostStatistics.startTask("videoSlideOnFlingTimeCost");
                    if ((toDirection == SwipeContentView.Direction.TOP || toDirection == SwipeContentView
                            .Direction.BOTTOM)
                            && touchComponent != null && touchComponent.isEnableSwipeChannel()) {
                        onSwipeFinished(toDirection);
                    }
                }

                @Override
                public void onScroll(SwipeContentView.Direction fromPosition, SwipeContentView.Direction toPosition,
                                     int dx, int dy, float scrollPercent, boolean enableTop) {

                }

                @Override
                public void onScrollFinish(SwipeContentView.Direction fromDirection, SwipeContentView.Direction
                        toDirection) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "onScrollFinish fromDirection = %s, toDirection = %s", fromDirection,
                                toDirection);
                    }
                    // Stops the timer that onFling started.
                    TimeCostStatistics.stopTask("videoSlideOnFlingTimeCost");
                }

                @Override
                public void advancedChannel(SwipeContentView.Direction fromDirection, SwipeContentView.Direction
                        toDirection) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "advancedChannel fromDirection = %s, toDirection = %s", fromDirection,
                                toDirection);
                    }
                    // Uses the same TOP or BOTTOM plus enabled condition as onFling to start the
                    // loading timer.
                    if ((toDirection == SwipeContentView.Direction.TOP
                            || toDirection == SwipeContentView.Direction.BOTTOM)
                            && touchComponent != null && touchComponent.isEnableSwipeChannel()) {
                        TimeCostStatistics.startTask("videoSlideToLoadingTimeCost");
                    }
                }
            });
        }
    }

    private void onSwipeFinished(final SwipeContentView.Direction direction) {
        MLog.info(LogTraceKt.getSlideChannelTag(TAG), "onSwipeFinished direction = " + direction);
        // The FPS and slip-time measurements end before any decision, so they are recorded even
        // when the swipe is then cancelled by a dialog or an intercept.
        FPSCalStatHelper.endCalFPS("lswipe");
        ChannelTimeStatisticsUtil.instance().slipTimeOver();
        // A logged-in user whose uid is in the mic queue is either blocked by the intercept check,
        // asked through an OK/Cancel dialog where only OK swipes, or switched directly. Other
        // users go through notifySwipIfNeed instead.
        if (LoginUtil.isLogined() && ChannelApi.Factory.get().getCurrentMicQueue().contains(LoginUtil
                .getUid())) {
            if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null &&
                    CoreFactory.getCore(IPublicMessageToLivePlugin.class).isSlipChannelIntercept()) {
                return;
            }
            if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null && CoreFactory.getCore
                    (IPublicMessageToLivePlugin.class).isPopTipWhenSlideChannel()) {
                getDialogManager().showDialog(new OkCancelDialog("您当前在麦上,是否退出?", "退出", "取消",
                        false, new OkCancelDialogListener() {
                    public void onOk() {
                        swipeToNextChannel(direction);
                    }

                    public void onCancel() {
                    }
                }));
            } else {
                swipeToNextChannel(direction);
            }
        } else {
            // A true result means a dialog now owns the decision, so the swipe must not also
            // happen here.
            boolean isNeed = notifySwipIfNeed(direction);
            if (isNeed) {
                return;
            }
            swipeToNextChannel(direction);
        }
    }


    @BusEvent
    public void onNoVideoStreamNotify(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamNotify called with:  mLastDirection = %s", mLastDirection);

        // Only a swipe still pending, with no stream shown yet, is replayed, and never in the
        // SOCIAL or VOICEROOM scenes. The field is cleared before the replay, but
        // swipeToNextChannel sets it again, so each further no-video event before reaching
        // In_Channel advances one more channel.
        if (mLastDirection != null && getCurrentScene() != BaseViewScene.SOCIAL && getCurrentScene() != BaseViewScene.VOICEROOM) {
            SwipeContentView.Direction lastDirection = mLastDirection;
            mLastDirection = null;
            onSwipeFinished(lastDirection);
        }
    }


    @BusEvent
    public void hasVideoStreamNotify(HasVideoStreamEvent event) {
        ChannelState currentState = ChannelApi.Factory.get().getChannelState();
        MLog.info(TAG, "hasVideoStreamNotify called with: event channelState = %s", currentState);

        // Any earlier recheck is cancelled, so only the latest event decides.
        RxUtils.dispose(hasVideoDisposable);
        // If already In_Channel, the direction is cleared at once. Otherwise a one-second timer on
        // the main thread rechecks the state and clears it only if the channel has been entered by
        // then.
        if (currentState != ChannelState.In_Channel) {
            hasVideoDisposable = Flowable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            if (ChannelApi.Factory.get().getChannelState() == ChannelState.In_Channel) {
                                mLastDirection = null;
                            }
                        }
                    }, RxUtils.errorConsumer(TAG));
        } else {
            mLastDirection = null;
        }
    }
}
