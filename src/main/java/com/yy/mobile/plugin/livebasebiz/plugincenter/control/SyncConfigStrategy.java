/*
 * Decides when the plugin center configuration should be synced again by turning bus events into
 * calls on a SyncListener supplied at construction. Network recovery, returning to the foreground
 * after at least a minute while offline, role changes of the logged-in user, login, kick-off, OW
 * right changes, channel joins and tuoren changes each end in onSync, and the current-login-roles
 * event uses the boolean overload. The last joined channel's topSid and subSid are kept, so a join
 * to a different channel first clears stored plugin info and closes the activated plugin. Bus
 * delivery to the handlers starts once onEventBind binds a SyncConfigStrategy$$EventBinder to this
 * object.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onBack2foreground_EventArgs;
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.utils.IConnectivityCore;

/**
 * 同步配置文件的策略
 */

public class SyncConfigStrategy extends EmptyEventCompat {

    private static final String TAG = "SyncConfigStrategy";

    /**
     * May be null. Every handler tests it before calling onSync, so a null listener turns all
     * events into no-ops except the plugin-info clearing in onKickOff and onJoinChannelSuccess.
     */
    private SyncListener syncListener;

    //当前用户进入的频道 topSid
    private long mTopSid = 0L;
    //当前用户进入的频道 subSid
    private long mSubSid = 0L;

    //最近一次app从前台切到后台的 timestamp
    private long mLastFore2backTimestamp = 0L;

    /**
     * Package-private, so only classes in this package can create a strategy. No events arrive
     * until onEventBind is called.
     */
    SyncConfigStrategy(SyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * 注册了网络状态监听器，如果网络是断开的，连接网络成功后，同步一次
     */
    @BusEvent
    public void onNetworkConnectChange(IConnectivityClient_onConnectivityChange_EventArgs event) {
        // Only a transition out of NetworkUnavailable triggers a sync. A previous state of
        // NetworkUnavailable with any other current state syncs, while a change between two
        // available states, or into NetworkUnavailable, does nothing.
        if (event.getPreviousState() == IConnectivityCore.ConnectivityState.NetworkUnavailable &&
                syncListener != null && event.getCurrentState() != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            this.syncListener.onSync();
        }
    }

    /**
     * 记录当前的时间，用于判断是不是在后台切换大于1分钟的
     */
    @BusEvent
    public void onFore2BackGround(IForeBackgroundClient_onFore2background_EventArgs eventArgs) {
        // Wall-clock milliseconds, read only by onBack2ForegroundEvent. Each later switch to the
        // background overwrites the earlier value.
        mLastFore2backTimestamp = System.currentTimeMillis();
    }

    /**
     * 从后台回到前台时，如果网络不可用且在后台大于1分钟，就同步一次。
     */
    @BusEvent
    public void onBack2ForegroundEvent(IForeBackgroundClient_onBack2foreground_EventArgs eventArgs) {

        IConnectivityCore connectivityCore = CoreFactory.getCore(IConnectivityCore.class);

        // If CoreFactory returns no connectivity core, nothing happens. The sync path also needs
        // the network to be unavailable at the moment of returning.
        if (null != connectivityCore && syncListener != null &&
                connectivityCore.getConnectivityState() == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            // 60 * 1000 = 60000 ms. Backgrounded at 1,000,000 and returning at 1,059,999 gives
            // 59,999 and no sync, while returning at 1,060,000 gives exactly 60,000 and syncs. If
            // the app was never backgrounded the timestamp is still 0, so the difference is the
            // whole clock value and the check passes.
            if (System.currentTimeMillis() - mLastFore2backTimestamp >= 60 * 1000) {
                this.syncListener.onSync();
            }
        }
    }


    /**
     * 注册了的频道角色变化的监听器，如果当前用户的角色变化了，就会重新获取一次
     */
    @BusEvent
    public void onChannelRolesChange(com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        MLog.info(TAG, "onChannelRolesChange");

        //如果是当前登录用户的uid
        if (uid == LoginUtil.getUid() && this.syncListener != null) {
            this.syncListener.onSync();
        }
    }

    /**
     * 获取到当前登录用户在频道中的角色后，同步一次
     */
    @BusEvent
    public void onChannelCurrentLoginRolers(com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs busEventArgs) {
        MLog.info(TAG, "onChannelCurrentLoginRolers ");
        if (this.syncListener != null) {
            // Unlike the other handlers this calls the onSync(boolean) overload with true, so the
            // listener can tell this trigger apart.
            this.syncListener.onSync(true);
        }
    }

    /**
     * 被踢了，就清空插件信息，然后同步一次
     */
    @BusEvent
    public void onKickOff(IAuthClient_onKickOff_EventArgs busEventArgs) {
        MLog.info(TAG, "onChannelCurrentLoginRolers");
        // Plugin info is cleared even when no listener is set, and before the sync runs.
        CoreFactory.getCore(IPluginCenterCore.class).clearPluginInfo();
        if (this.syncListener != null) {
            this.syncListener.onSync();
        }
    }

    /**
     * 登录成功的时候，同步一次配置
     */
    @BusEvent
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        MLog.info(TAG, "onLoginSucceed");
        if (this.syncListener != null) {
            this.syncListener.onSync();
        }

    }

    /**
     * OW权限变化的时候，同步一次配置
     */
    @BusEvent
    public void onOwRightChange(IPluginCenterClient_onOwRightChange_EventArgs busEventArgs) {
        MLog.info(TAG, "onOwRightChange getPlugins");

        if (this.syncListener != null) {
            this.syncListener.onSync();
        }
    }

    /**
     * 加入频道成功，如果切换了频道，就清空旧的插件信息并关闭已激活的插件，然后同步一次
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess %d", channelInfo != null ? channelInfo.subSid : 0);
        // The clear-and-close step runs only when the joined channel differs from the recorded
        // one. The sync below runs on every join, including one whose ChannelInfo is null.
        if (updateCurrentChannel(channelInfo)) {
            CoreFactory.getCore(IPluginCenterCore.class).clearPluginInfo();
            PluginCenterController.INSTANCE.closeActivatedPlugin();
        }
        if (syncListener != null) {
            syncListener.onSync();
        }
    }

    /**
     * 频道托人变化的时候，同步配置
     */
    @BusEvent
    public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs eventArgs) {
        if (syncListener != null) {
            syncListener.onSync();
        }
    }

    /**
     * 切换频道情况下，更新内部数据，返回是否切频
     *
     * @param channelInfo 最新频道信息
     * @return 是否切换频道
     */
    private boolean updateCurrentChannel(ChannelInfo channelInfo) {
        // A null ChannelInfo counts as no switch and leaves the recorded ids unchanged.
        if (channelInfo == null) {
            MLog.info(TAG, "updateCurrentChannel failed, because channelInfo is null, old topsid: %d, old subsid: %d",
                    mTopSid, mSubSid);
            return false;
        }
        // Both ids must match to count as the same channel. With (100, 200) recorded, joining
        // (100, 201) is a switch. Because the fields start at 0, the first join with any non-zero
        // id reports a switch.
        if (channelInfo.topSid == mTopSid && channelInfo.subSid == mSubSid) {
            return false;
        }
        MLog.info(TAG, "updateCurrentChannel old topsid: %d, old subsid: %d, new topsid: %d, new subsid: %d",
                mTopSid, mSubSid, channelInfo.topSid, channelInfo.subSid);
        this.setCurrentChannel(channelInfo);
        return true;
    }

    /**
     * 记录当前用户的频道信息
     */
    private void setCurrentChannel(ChannelInfo channelInfo) {
        if (channelInfo != null) {
            MLog.info(TAG, "setCurrentChannel old topsid: %d, old subsid: %d, new topsid: %d, new subsid: %d",
                    mTopSid, mSubSid, channelInfo.topSid, channelInfo.subSid);
            // Both ids are overwritten together, so the pair describes a single joined channel.
            mTopSid = channelInfo.topSid;
            mSubSid = channelInfo.subSid;
        }
    }

    /**
     * Receives the sync requests. Handlers call onSync() for most triggers and onSync(true) only
     * from onChannelCurrentLoginRolers.
     */
    interface SyncListener {
        void onSync();

        /**
         * 获取到当前登录用户的频道角色时，传 true 执行onSync
         */
        void onSync(boolean isCurrentLoginRolers);
    }


    /**
     * Created lazily by onEventBind and then kept, so binding again reuses the same binder and its
     * subscription list.
     */
    private com.yy.android.sniper.api.event.EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null)
            mEventBinder = new com.yy.mobile.plugin.livebasebiz.plugincenter.control.SyncConfigStrategy$$EventBinder();
        // Repeated calls while already bound add no subscriptions, because bindEvent's
        // compareAndSet fails.
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when onEventBind never ran, since the binder is only created there.
        if (mEventBinder != null)
            mEventBinder.unBindEvent();
    }
}
