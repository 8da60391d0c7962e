/*
 * Holds per-channel program info state for a live room and relays view and state changes to
 * listeners as bus events. The constructor binds channel-link events through the generated binder,
 * registers the program info protocols, and registers itself with ProtosMapper under the
 * schedule-next max type, so onProtocolSuccess receives those replies. Join failures set a flag
 * that a successful join or leaving the channel clears. Leaving also resets the auth V drawable,
 * the profile info and the anchor popularity flag. The add and remove view methods keep no state
 * and only post events; schedule-next-broadcast replies are turned into NextLiveInfo and posted as
 * well.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddNobleGradeView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveNobleGradeView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVBackground_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVImgHidden_EventArgs;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.data.NextLiveInfo;
import com.yy.mobile.livebizwrapper.programinfo.data.ProfileInfo;
import com.yy.mobile.plugin.livebasebiz.programinfo.data.IProgramInfoProtocol;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.event.anchorpopularity.UpdateAnchorPopularityVisibilityArgs;

/**
 * 应用层精品直播相关
 */
@DartsRegister(dependent = IProgramInfoCore.class)
public class IProgramInfoCoreImpl extends AbstractBaseCore implements IProgramInfoCore {
    /**
     * Used only by the debug log in onProtocolSuccess; the join handlers pass the class name as a
     * literal.
     */
    private static final String TAG = "IProgramInfoCoreImpl";
    /**
     * 是否在join频道有错误
     */
    private boolean isJoinError = false;

    /**
     * This flag and the official one below are combined by isProgramInfoShow, and leaving the
     * channel resets neither of them.
     */
    private boolean isProgramInfoShow = false;

    private boolean isOfficalProgramInfoShow = false;

    /**
     * Stays set across channel changes; only setOnContributionListener and clearOfficialInfo
     * replace it.
     */
    private IProgramInfoCore.OnContributionListener onContributionListene;

    /**
     * Created lazily by setProfileInfo, so it is null before the first call and again after
     * leaveCurrentChannel.
     */
    private ProfileInfo mProfileInfo;

    private Drawable mAuthVDrawable;

    /**
     * Starts true, and leaving the channel sets it back to true without posting the visibility
     * event that the setter sends.
     */
    private boolean canAnchorPopularityEntry = true;

    public IProgramInfoCoreImpl() {
        // Binding happens inside the constructor, so every instance listens for channel events
        // from construction onward.
        onEventBind();

        IProgramInfoProtocol.registerProtocols();

        // Registers under the max type only; onProtocolSuccess then filters by min type.
        ProtosMapper.registerAbstractCore(IProgramInfoProtocol.MsgMaxType.SCHEDULE_NEXT_MAX.longValue(), this);
    }


    public void setOfficialInfoShow(boolean isOfficialInfoShow) {
        isOfficalProgramInfoShow = isOfficialInfoShow;
    }

    /**
     * True if either flag is set: for example, program false and official true gives true.
     */
    public boolean isProgramInfoShow() {
        return isProgramInfoShow || isOfficalProgramInfoShow;
    }

    public void setProgramInfoShow(boolean isProgramInfoShow) {
        this.isProgramInfoShow = isProgramInfoShow;
    }

    public void setAuthVImgHidden(boolean isHidden) {
        // The hidden state is not stored here; listeners learn it only from the posted event.
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onSetAuthVImgHidden_EventArgs(isHidden));
    }

    public Drawable getAuthVBackground() {
        return mAuthVDrawable;
    }

    public void setAuthVBackground(Drawable drawable) {
        // The drawable is stored before the post, so getAuthVBackground returns the new value to
        // any listener that reads it.
        mAuthVDrawable = drawable;
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onSetAuthVBackground_EventArgs(drawable));
    }

    public boolean isCanAnchorPopularityEntry() {
        return canAnchorPopularityEntry;
    }

    public void setCanAnchorPopularityEntry(boolean canAnchorPopularityEntry) {
        this.canAnchorPopularityEntry = canAnchorPopularityEntry;
        // Posts on the default RxBus, not on LiveRoomRxBus as the other setters do.
        RxBus.getDefault().post(new UpdateAnchorPopularityVisibilityArgs(canAnchorPopularityEntry));
    }

    @BusEvent
    public void onRequestJoinChannelNoChannel(IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs busEventArgs) {
        busEventArgs.getChannelInfo();
        CoreError parseJoinError = busEventArgs.getError();
        MLog.info("IProgramInfoCoreImpl","onRequestJoinChannelNoChannel parseJoinError Channel_Join_NoChannel = " + parseJoinError.code);
        // Any of the three failure events sets the flag; only onJoinChannelSuccess and
        // leaveCurrentChannel clear it.
        isJoinError = true;
    }

    @BusEvent
    public void onRequestJoinChannelError(IChannelLinkClient_onRequestJoinChannelError_EventArgs busEventArgs) {
        busEventArgs.getChannelInfo();
        CoreError parseJoinError = busEventArgs.getError();
        MLog.info("IProgramInfoCoreImpl","onRequestJoinChannelError parseJoinError code = " + parseJoinError.code);
        isJoinError = true;
    }

    @BusEvent
    public void onRequestJoinChannelTimeout(IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs busEventArgs) {
        busEventArgs.getChannelInfo();
        CoreError parseJoinError = busEventArgs.getError();
        MLog.info("IProgramInfoCoreImpl","onRequestJoinChannelError parseJoinError code = " + parseJoinError.code);
        isJoinError = true;
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        isJoinError = false;
    }

    /**
     * Reports whether the latest join outcome seen on the bus was a failure and no leave has
     * happened since.
     */
    public boolean getJoinChannelError() {
        return isJoinError;
    }

    public void addNobleGradeView(View view) {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onAddNobleGradeView_EventArgs(view));
    }

    public void removeNobleGradeView() {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onRemoveNobleGradeView_EventArgs());
    }

    public void addRealLoveView(View view) {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onAddRealLoveView_EventArgs(view));
    }

    public void removeRealLoveView() {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onRemoveRealLoveView_EventArgs());
    }

    public void addRealLoveInviteView(View view) {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onAddRealLoveInviteView_EventArgs(view));
    }

    public void removeRealLoveInviteView() {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs());
    }

    public void setProfileInfo(long mClickedAnchorUid, boolean isClickTriggered, boolean success) {
        // The same object is reused after first creation, so a reference returned earlier by
        // getProfileInfo sees later values. For example, setProfileInfo(1001, true, false)
        // overwrites all three fields in place.
        if (mProfileInfo == null) {
            mProfileInfo = new ProfileInfo();
        }
        mProfileInfo.anchorUid = mClickedAnchorUid;
        mProfileInfo.isClickTriggered = isClickTriggered;
        mProfileInfo.success = success;
    }

    public ProfileInfo getProfileInfo() {
        return mProfileInfo;
    }

    public IProgramInfoCore.OnContributionListener getOnContributionListener() {
        return onContributionListene;
    }

    public void setOnContributionListener(IProgramInfoCore.OnContributionListener l) {
        onContributionListene = l;
    }

    /**
     * Drops only the contribution listener; isOfficalProgramInfoShow keeps its value.
     */
    public void clearOfficialInfo() {
        onContributionListene = null;
    }

    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        IEntProtocol protocol = busEventArgs.getProtocol();
        // Other min types received under the same max type are ignored.
        if (protocol.getMinType().equals(IProgramInfoProtocol.MsgMinType.SCHEDULE_NEXT_BROADCAST)) {
            IProgramInfoProtocol.ScheduleNextBroadcast rsp = (IProgramInfoProtocol.ScheduleNextBroadcast) protocol;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[ScheduleNextBroadcast] rsp=" + rsp);
            }
            NextLiveInfo nextLiveInfo = new NextLiveInfo();
            nextLiveInfo.nextAnchorName = rsp.name;
            // The uid is stored as its decimal string; a uid of 12345 becomes "12345".
            nextLiveInfo.nextAnchorUid = String.valueOf(rsp.uid.longValue());
            // intValue narrows timeLeft and timeInterval to int.
            nextLiveInfo.leftTime = rsp.timeLeft.intValue();
            nextLiveInfo.timeInterval = rsp.timeInterval.intValue();
            nextLiveInfo.type = rsp.type;
            nextLiveInfo.extendInfo = rsp.extendInfo;

            LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs(nextLiveInfo));
        }
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        // Resets the per-channel fields. The show flags and the contribution listener keep their
        // values across channels.
        mAuthVDrawable = null;
        isJoinError = false;
        mProfileInfo = null;
        canAnchorPopularityEntry = true;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new IProgramInfoCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check lets unbinding run before any binder has been created.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }


    /**
     * It has no initializer, so it stays null until onEventBind first runs.
     */
    private EventBinder mEventBinder;
}
