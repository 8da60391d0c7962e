/*
 * Keeps the live room's slide menu state and turns calls on it into RxBus events. Most setters
 * store a value or post an event for the views, while the custom action list, red-dot tag list and
 * function menu options are held here and read back. Channel events from the event binder drive
 * each session. A counted join records start time, top sid and join count and registers a headset
 * receiver. A leave calls clearData, which queues the audio statistic, resets session state and
 * posts an update.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.View;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.basicfunction.ActionComparator;
import com.duowan.mobile.livebasebiz.events.SlideFunctionOnExecuteEventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onSwitchSlideRedDot_EventArgs;
import com.yy.mobile.plugin.livebasebiz.event.ShowLiveMenuComponentEventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.HideLiveMenuComponentEventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.HideSlideComponentEventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.LiveComponentInitEventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.ShowSlideComponentEventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.ui.basicfunction.ActionInfo;
import com.yy.mobile.ui.basicfunction.BrightnessHolder;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@DartsRegister(dependent = IBasicFunctionCore.class)
public class BasicFunctionCoreImpl extends AbstractBaseCore implements IBasicFunctionCore {

    /**
     * CommonPref key for the running total of successful channel joins. It is read with a default
     * of 0.
     */
    private static final String JOIN_CHANNEL_SUCCESS_COUNT = "JOIN_CHANNEL_SUCCESS_COUNT";
    private static final String TAG = "BasicFunctionCoreImpl";
    /**
     * Starts as portrait and changes only through setScreenOrientation; clearData leaves it as it
     * is.
     */
    private int currentScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean isSlideFunctionComponentShowing = false;
    private boolean isScreenElementsShowing = true;
    /**
     * Defaults to View.GONE. It is stored as given, with no range check, and is not reset by
     * clearData.
     */
    private int slideMenuComponentState = View.GONE;
    /**
     * After setFunctionMenuOptionList this may be the caller's own list object, and
     * initFunctionMenuOptions then clears and refills that same object.
     */
    private List<FunctionMenuOption> functionMenuOptions;
    private EventBinder mEventBinder;

    /**
     * Binding here means the instance receives join and leave events from creation on. The default
     * menu is filled right after.
     */
    public BasicFunctionCoreImpl() {
        onEventBind();
        initFunctionMenuOptions();
    }

    /**
     * Reuses the existing list object when there is one. After clear, the three defaults replace
     * its contents in the order the getter returns them.
     */
    private void initFunctionMenuOptions() {
        if (functionMenuOptions == null) {
            functionMenuOptions = new ArrayList<>();
        }
        functionMenuOptions.clear();

        functionMenuOptions.add(FunctionMenuOption.LISTENSHOW);
        functionMenuOptions.add(FunctionMenuOption.PRIVATECHAT);
        functionMenuOptions.add(FunctionMenuOption.SUB_CHANNEL);
    }

    @Override
    public List<FunctionMenuOption> getFunctionMenuOptionList() {
        // Both an empty list and null are reported as null, so callers must null-check. The stored
        // list itself is returned.
        if (functionMenuOptions != null && functionMenuOptions.size() > 0) {
            return functionMenuOptions;
        }

        return null;
    }

    @Override
    public void setFunctionMenuOptionList(List<FunctionMenuOption> functionMenuOptions) {
        // Stores the reference as given, null included, and passes the same list to listeners.
        this.functionMenuOptions = functionMenuOptions;
        RxBus.getDefault().post(new IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs(functionMenuOptions));
    }

    @Override
    public void onSlideFunctionOnExecute(FunctionMenuOption option) {
        // Any option not matched below keeps this SUB_CHANNEL default. A null option makes the
        // enum switch throw NullPointerException.
        SlideFunctionOnExecuteEventArgs.ExecuteFunction function = SlideFunctionOnExecuteEventArgs.ExecuteFunction.SUB_CHANNEL;
        switch (option) {
            case LISTENSHOW:
                function = SlideFunctionOnExecuteEventArgs.ExecuteFunction.HANG_UP_LIVE_ROOM;
                break;
            case PRIVATECHAT:
                function = SlideFunctionOnExecuteEventArgs.ExecuteFunction.PRIVATE_CHAT;
                break;
            case SUB_CHANNEL:
                function = SlideFunctionOnExecuteEventArgs.ExecuteFunction.SUB_CHANNEL;
                break;
            default:
                break;
        }
        RxBus.getDefault().post(new SlideFunctionOnExecuteEventArgs(function));
    }

    @Override
    public int getScreenOrientation() {
        return currentScreenOrientation;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        currentScreenOrientation = screenOrientation;
    }

    /**
     * Deprecated stubs: the getters return 0 or a new BrightnessHolder on each call, and the
     * setters discard their argument.
     */
    @Override
    @Deprecated
    public int getLiveRoomBrightnessCache() {
        return 0;
    }

    @Override
    @Deprecated
    public void setLiveRoomBrightnessCache(int liveRoomBrightnessCache) {
    }

    @Override
    @Deprecated
    public BrightnessHolder getBrightnessHolder() {
        return new BrightnessHolder();
    }

    @Override
    @Deprecated
    public void setBrightnessHolder(BrightnessHolder holder) {
    }


    @Override
    public void showSlideComponent() {
        RxBus.getDefault().post(new ShowSlideComponentEventArgs());
    }

    @Override
    public void hideSlideComponent() {
        RxBus.getDefault().post(new HideSlideComponentEventArgs());
    }

    @Override
    public void showLiveMenuComponent() {
        RxBus.getDefault().post(new ShowLiveMenuComponentEventArgs());
    }

    @Override
    public void showLiveMenuComponent(boolean isShowTips) {
        RxBus.getDefault().post(new ShowLiveMenuComponentEventArgs(isShowTips));
    }

    @Override
    public void hideLiveMenuComponent() {
        RxBus.getDefault().post(new HideLiveMenuComponentEventArgs());
    }

    @Override
    public void onComponentInit() {
        RxBus.getDefault().post(new LiveComponentInitEventArgs(LiveComponentInitEventArgs.EventType.ON_INIT));
    }

    @Override
    public void onComponentUnInit() {
        RxBus.getDefault().post(new LiveComponentInitEventArgs(LiveComponentInitEventArgs.EventType.UN_INIT));
    }

    @Override
    public void onComponentInitFinish() {
        RxBus.getDefault().post(new LiveComponentInitEventArgs(LiveComponentInitEventArgs.EventType.INIT_FINISH));
    }

    @Override
    public int getJoinChannelSuccessCount() {
        // Read from CommonPref rather than a field. onJoinChannelSuccess adds one to it for each
        // counted join.
        return CommonPref.instance().getInt(JOIN_CHANNEL_SUCCESS_COUNT, 0);
    }


    @Override
    public void updateSlideFunctionComponentState(boolean isShowing) {
        this.isSlideFunctionComponentShowing = isShowing;
    }

    @Override
    public boolean isSlideFunctionComponentShowing() {
        return isSlideFunctionComponentShowing;
    }

    /**
     * Reflects the last show or hide call, and clearData sets it back to true.
     */
    public boolean isScreenElementsShowing() {
        return isScreenElementsShowing;
    }

    @Override
    public void updateSlideMenusComponentState(int state) {
        slideMenuComponentState = state;
    }

    @Override
    public int getSlideMenusComponentState() {
        return slideMenuComponentState;
    }

    /**
     * Set at a counted join and zeroed by clearData. A value above zero is what lets
     * sendAudioStatistic report a session.
     */
    private long startTime;

    @Override
    public long getAudioStartTime() {
        return startTime;
    }

    @Override
    public void setAudioStartTime(long time) {
        startTime = time;
    }

    /**
     * Reads the wired headset state at call time and returns 1 when a headset is plugged in, 0
     * otherwise.
     */
    private int getAudioState() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        boolean isHeadsetOn = audioManager.isWiredHeadsetOn();
        if (isHeadsetOn) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Set at each counted join but, unlike startTime, never reset by clearData.
     */
    private long registAudioListenerTime;

    @Override
    public long getRegistAudioListenerTime() {
        return registAudioListenerTime;
    }

    /**
     * Keeps the receiver from being registered twice when several joins arrive with no leave in
     * between.
     */
    private boolean isRegisteredAudioReceiver = false;

    /**
     * The receiver object is created once and reused. If registerReceiver throws, the error is
     * logged and the flag stays false, so the next join tries again.
     */
    private void registerAudioReceiver() {
        if (mInstance == null) {
            mInstance = new HeadSetPlugListenner();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);  // 监听耳机插拔
        if (mInstance != null && !isRegisteredAudioReceiver) {
            try {
                getContext().registerReceiver(mInstance, intentFilter);
                isRegisteredAudioReceiver = true;
            } catch (Throwable throwable) {
                MLog.debug(TAG, "[devuser] register audio receiver error!" + throwable);
            }
        }
    }

    /**
     * Does nothing unless a registration succeeded. If unregisterReceiver throws, the flag stays
     * true.
     */
    private void unregisterAudioReceiver() {
        if (mInstance != null && isRegisteredAudioReceiver) {
            try {
                getContext().unregisterReceiver(mInstance);
                isRegisteredAudioReceiver = false;
            } catch (Throwable throwable) {
                MLog.debug(TAG, "[devuser] unregister audio receiver error!" + throwable);
            }
        }
    }

    @Override
    public void showScreenElementsView() {
        isScreenElementsShowing = true;
        RxBus.getDefault().post(new IBasicFunctionClient_onShowScreenElementsView_EventArgs());
    }

    @Override
    public void hideScreenElementsView() {
        isScreenElementsShowing = false;
        RxBus.getDefault().post(new IBasicFunctionClient_onHideScreenElementsView_EventArgs(true));
    }

    private BroadcastReceiver mInstance;
    /**
     * Starts empty and is set to null by clearData. After that, setAction builds a new list and
     * the other methods treat null as no actions.
     */
    private List<ActionInfo> mActionList = new ArrayList<ActionInfo>();
    /**
     * Created lazily by addSlideMenuRedDot and nulled by clearData; it may hold the same tag more
     * than once.
     */
    private List<String> mSlideMenuRedDotList;

    @Override
    public boolean setAction(ActionInfo action) {
        MLog.debug(TAG, "setAction");
        boolean isSuccess = false;
        // A null action is rejected without posting anything.
        if (action == null) {
            return isSuccess;
        }

        if (mActionList != null) {
            Iterator<ActionInfo> iter = mActionList.iterator();
            while (iter.hasNext()) {
                ActionInfo act = iter.next();
                // Position and index are checked before the tag, so an entry that clashes on both
                // is logged as a position clash. Example: with an entry at position 1, index 2,
                // tag a, a new action at 1/2 with tag b fails on position, and one at 1/3 with tag
                // a fails on tag.
                if (act.position == action.position && act.index == action.index) {
                    MLog.info(TAG, "the ation position has been used");
                    return false;
                } else if (StringUtils.equal(act.actionTag, action.actionTag)) {
                    MLog.info(TAG, "the action tag has been used");
                    return false;
                }
            }
            mActionList.add(action);
            isSuccess = true;
        } else {
            mActionList = new ArrayList<ActionInfo>();
            mActionList.add(action);
            isSuccess = true;
        }

        // The list is kept in ActionComparator order after every successful add, so readers get it
        // already sorted.
        if (isSuccess && mActionList.size() >= 2) {
            Collections.sort(mActionList, new ActionComparator());
        }

        if (isSuccess) {
            // Only a successful add posts the update; a rejected action returns false with just a
            // log line.
            RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
        }

        MLog.debug(TAG, "setActionInfo isSuccess = " + isSuccess);
        return isSuccess;
    }

    @Override
    public void removeActionByTag(String actionTag) {
        MLog.debug(TAG, "removeActionByTag actionTag: " + actionTag);
        if (mActionList != null) {
            // Removes every entry with the tag through the iterator, which avoids
            // ConcurrentModificationException. One update is posted per removed entry, so a tag
            // that matches nothing posts none.
            Iterator<ActionInfo> iter = mActionList.iterator();
            while (iter.hasNext()) {
                ActionInfo act = iter.next();
                if (StringUtils.equal(act.actionTag, actionTag)) {
                    iter.remove();
                    MLog.debug(TAG, "removeActionByTag post IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs");
                    RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
                }
            }
        }
    }

    @Override
    public void hideActionByTag(String actionTag) {
        MLog.debug(TAG, "hideActionByTag actionTag: " + actionTag);
        if (mActionList != null) {
            Iterator<ActionInfo> iter = mActionList.iterator();
            while (iter.hasNext()) {
                ActionInfo act = iter.next();
                if (StringUtils.equal(act.actionTag, actionTag)) {
                    // State 0 keeps the entry in the list but drops it from getCustomActionList,
                    // and showActionByTag sets 1 to bring it back. Each matching entry posts its
                    // own update.
                    act.state = 0;
                    RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
                }
            }
        }
    }

    @Override
    public void showActionByTag(String actionTag) {
        if (mActionList != null) {
            Iterator<ActionInfo> iter = mActionList.iterator();
            while (iter.hasNext()) {
                ActionInfo act = iter.next();
                if (StringUtils.equal(act.actionTag, actionTag)) {
                    act.state = 1;
                    RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
                }
            }
        }
    }

    @Override
    public List<ActionInfo> getCustomActionList() {
        // After clearData the list is null, so an empty list is returned instead.
        if (mActionList == null) {
            return new ArrayList<>();
        }
        return filterShowList();
    }

    /**
     * Builds a new list holding only entries whose state is exactly 1. Entries added with any
     * other state stay hidden until showActionByTag.
     */
    private List<ActionInfo> filterShowList() {
        List<ActionInfo> showList = new ArrayList<ActionInfo>();
        Iterator<ActionInfo> iter = mActionList.iterator();
        while (iter.hasNext()) {
            ActionInfo act = iter.next();
            if (act.state == 1) {
                showList.add(act);
            }
        }
        return showList;
    }

    @Override
    public void addSlideMenuRedDot(String actionTag) {
        if (mSlideMenuRedDotList == null) {
            mSlideMenuRedDotList = new ArrayList<String>();
        }

        // Null or empty tags are not stored, yet the event below still fires if earlier tags
        // remain.
        if (!StringUtils.isNullOrEmpty(actionTag)) {
            mSlideMenuRedDotList.add(actionTag);
        }

        // Posts true after every call while the list is non-empty, including when the same tag was
        // added again.
        if (mSlideMenuRedDotList != null && mSlideMenuRedDotList.size() > 0) {
            MLog.info(TAG, "[addSlideMenuRedDtot] actionTag=" + actionTag);
            RxBus.getDefault().post(new IBasicFunctionClient_onSwitchSlideRedDot_EventArgs(true));
        }
    }

    @Override
    public void removeSlideMenuRedDot(String actionTag) {
        if (mSlideMenuRedDotList != null) {
            Iterator<String> iter = mSlideMenuRedDotList.iterator();
            while (iter.hasNext()) {
                String actionTag1 = iter.next();
                // Every copy of the tag is removed, so a tag added twice is cleared by one call.
                if (StringUtils.equal(actionTag1, actionTag)) {
                    iter.remove();
                }
            }
        }

        // False is posted only when no tag remains, which includes a list never created or nulled
        // by clearData. Removing one of two different tags posts nothing.
        if (mSlideMenuRedDotList == null || mSlideMenuRedDotList.size() <= 0) {
            MLog.info(TAG, "[removeSlideMenuRedDot] actionTag=" + actionTag);
            RxBus.getDefault().post(new IBasicFunctionClient_onSwitchSlideRedDot_EventArgs(false));
        }
    }

    @Override
    public List<String> getSlideMenuRedDotList() {
        // Returns the stored list itself, which is null before the first add and after clearData.
        return mSlideMenuRedDotList;
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {

        //获取当前登录用户是否在手机直播
        boolean mIsHaiwaiMobileLive = CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive();

        // 手机直播不进行统计
        if (mIsHaiwaiMobileLive) {
            // A user who is live-streaming from the phone skips everything below: no start time,
            // no receiver and no count increment.
            return;
        }

        ChannelInfo channelInfo = busEventArgs.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess channelInfo = " + channelInfo);
        // startTime and topSid set here are what sendAudioStatistic reports once clearData runs.
        startTime = System.currentTimeMillis();
        ChannelInfo ci = ChannelApi.Factory.get().getCurrentChannelInfo();
        if (ci != null) {
            // topSid keeps its previous value when there is no current channel info.
            topSid = ci.topSid;
        }
        registAudioListenerTime = System.currentTimeMillis();

        registerAudioReceiver();
        // Example: a stored count of 4 becomes 5 and is written back under
        // JOIN_CHANNEL_SUCCESS_COUNT.
        int joinChannelSuccessCount = getJoinChannelSuccessCount() + 1;
        MLog.info(TAG, "joinChannelSuccessCount="+joinChannelSuccessCount);
        CommonPref.instance().putInt(JOIN_CHANNEL_SUCCESS_COUNT, joinChannelSuccessCount);
    }

    /**
     * Resets session state only. Screen orientation, slide menu state, code rate visibility,
     * call-up time and registAudioListenerTime keep their values.
     */
    @Override
    public void clearData() {
        // Restores the three default menu options, replacing whatever setFunctionMenuOptionList
        // stored.
        initFunctionMenuOptions();
        isSlideFunctionComponentShowing = false;
        isScreenElementsShowing = true;

        if (mActionList != null) {
            mActionList.clear();
            mActionList = null;
        }

        if (mSlideMenuRedDotList != null) {
            mSlideMenuRedDotList.clear();
            mSlideMenuRedDotList = null;
        }

        unregisterAudioReceiver();
        // This must run before startTime is zeroed below, because sendAudioStatistic does nothing
        // when startTime is 0. A leave with no counted join therefore sends no statistic.
        sendAudioStatistic();
        startTime = 0;
        topSid = 0;
    }

    private long topSid;

    private void sendAudioStatistic() {
        if (startTime > 0){
            // 先取出当前值，避免任务执行时已被 clearData 清零
            final long statTopSid = topSid;
            final long statStartTime = startTime;
            // The statistic is sent from a task on YYTaskExecutor. The end time, the uid and the
            // headset state are all read when the task runs, not at leave time.
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic_Audio(
                            LoginUtil.getUid(),"51001","0052",statTopSid,getAudioState(),statStartTime,System.currentTimeMillis());
                }
            });
        }
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        MLog.info(TAG,"leaveCurrentChannel：");
        // clearData empties the action list first, so this update lets listeners redraw with no
        // custom actions.
        clearData();
        RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
    }

    /**
     * Deprecated stub: the getter always returns false and the setter ignores its argument.
     */
    @Override
    @Deprecated
    public boolean isShareTipsMark() {
        return false;
    }

    @Override
    @Deprecated
    public void setShareTipsMark(boolean shareTipsMark) {
    }

    /**
     * Defaults to true and is not touched by clearData.
     */
    private boolean isLayoutCodeRatesShow = true;

    @Override
    public boolean isCodeRateLayoutShow() {
        return isLayoutCodeRatesShow;
    }

    @Override
    public void setCodeRateLayoutShow(boolean b) {
        isLayoutCodeRatesShow = b;

    }

    @Override
    public void addExpandBizFunctionList(List<ActionInfo> list) {
        // A list that FP.empty reports as empty posts nothing. Otherwise the list is forwarded as
        // is and not kept by this class.
        if (!FP.empty(list)) {
            RxBus.getDefault().post(new IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs(list));
        }
    }

    /**
     * A plain stored value that clearData does not reset.
     */
    private long callUpRemainTime;

    @Override
    public long getCallUpRemainTime() {
        return callUpRemainTime;
    }

    @Override
    public void setCallUpRemainTime(long time) {
        this.callUpRemainTime = time;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused. Its bindEvent subscribes only while not already
        // bound, so repeated onEventBind calls add no duplicate subscriptions.
        if (mEventBinder == null) {
            mEventBinder = new BasicFunctionCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Delegates to the binder's unBindEvent and keeps the binder object for a later
        // onEventBind.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
