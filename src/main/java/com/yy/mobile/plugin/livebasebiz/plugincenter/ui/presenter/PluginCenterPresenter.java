/*
 * Drives the plugin center panel: it fetches the plugin list for the current user, channel and
 * template, filters it, feeds it to a lazily created PluginCenterAdapter, and starts a plugin when
 * an item is selected. onCreate binds bus events through PluginCenterPresenter$$EventBinder, and
 * onViewCreated then reads the arguments, loads the list, registers the mutex listener, queries
 * the lian mai auth and follows running-plugin changes. Login, channel-join and red-dot events
 * refresh state, and plugin 146 waits for a barrage check reply before it starts. onDestroy
 * unbinds events and disposes mDisposables and the data-change subscription.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_clickAllNewPlugin_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_hidePluginCenter_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_updateRedDot_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.data.ExSinglePluginInfo;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentRunningPluginIdAction;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginCenterBannerInfo;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.StateChangedEventArgs;
import com.yy.mobile.model.StateChangedListener2;
import com.yy.mobile.mvplifecycle2.MvpPresenterEvent;
import com.yy.mobile.mvplifecycle2.RxMvpPresenter;
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.IPlugHiidoCore;
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.PlugHiidoConfigData;
import com.yy.mobile.plugin.livebasebiz.plugincenter.control.PluginCenterLoadUtil;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginBarrageEventArgs;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginCenterMutexEventArgv;
import com.yy.mobile.plugin.livebasebiz.plugincenter.ui.component.PluginCenterComponent;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.IHiidoStatisticCore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plugin center presenter
 */
public class PluginCenterPresenter extends RxMvpPresenter<PluginCenterComponent> implements PluginCenterAdapter.OnItemSelectListener {

    private static final String TAG = "PluginCenterPresenter";

    /**
     * Read from "key_templateId" with a default of 0, and sent with every plugin list request in
     * getPlugins.
     */
    private long mTemplateId = 0;// 模板id
    /**
     * Holds the last code delivered to onQueryTransLianMaiAuth and stays -1 until one arrives;
     * startPlugin passes it to PluginCenterLoadUtil.startPlugin.
     */
    private int mYiqiboAuthCode = -1;//一起播验证结果的code
    /**
     * Read from "key_isowner"; it decides whether the authority area is shown and whether the
     * "anchor" or "user" event id is reported on a plugin load.
     */
    private boolean mIsOw;//是否是主播

    private CompositeDisposable mDisposables = new CompositeDisposable();
    private Disposable mDataChangeDisposable;

    private EventBinder mEventBinder;

    private PluginCenterAdapter mAdapter;

    /**
     * Set only when plugin 146 is selected, so that receivedInterceptInfo can start it after the
     * barrage check succeeds; if no such selection happened, startPlugin receives null.
     */
    private SinglePluginInfo mSinglePluginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    /**
     * The order matters: parseArguments must set mTemplateId and mIsOw before initPluginList sends
     * the request that uses the template id.
     */
    public void onViewCreated(Bundle arguements) {
        parseArguments(arguements);
        initPluginList();
        registerEvent();
        CoreFactory.getCore(ITransChannelLianMaiCore.class).queryTransLianMaiAuth();

        // Keeps a single data-center subscription, so a repeated onViewCreated reuses a live one
        // instead of stacking listeners.
        if (null == mDataChangeDisposable || mDataChangeDisposable.isDisposed()) {
            mDataChangeDisposable = LiveRoomDataCenter.INSTANCE.subscribe(new StateChangedListener2<LiveRoomDataState>() {
                @Override
                public List<Class<? extends StateAction>> getInterestedActionTypes() {
                    // Listing only the current-running-plugin action limits onStateChanged to
                    // changes of the running plugin.
                    List<Class<? extends StateAction>> list = new ArrayList<>();
                    list.add(LiveRoomDataState_CurrentRunningPluginIdAction.class);
                    return list;
                }

                @Override
                public void onStateChanged(StateChangedEventArgs<LiveRoomDataState> eventArgs) {
                    // The adapter may not exist yet, and then there is nothing to refresh.
                    if (null != mAdapter) {
                        // current running plugin changed
                        mAdapter.onActivePluginChange();
                    }
                }
            });
        }
    }

    public Flowable<PluginCenterBannerInfo> requestTopBannerInfo() {
        return CoreFactory.getCore(IPluginCenterCore.class).requestBannerInfo();
    }

    private void parseArguments(Bundle arguments) {
        if (null == arguments) {
            return;
        }
        // Missing keys give false and 0, so a bundle without them behaves like a non-owner with no
        // template.
        mIsOw = arguments.getBoolean("key_isowner");
        mTemplateId = arguments.getLong("key_templateId", 0);
        if (mIsOw && null != getView()) {
            getView().setAuthorityVisibility(View.VISIBLE);
        }
    }

    private void initPluginList() {
        // Shows the core's current list right away, then getPlugins asks for a fresh one that
        // replaces it when it arrives.
        setPluginInfos(CoreFactory.getCore(IPluginCenterCore.class).getPluginInfo());
        getPlugins();
    }

    public PluginCenterAdapter getAdapter() {
        if (null == mAdapter) {
            // Orientation is fixed when the adapter is built, so if no view is attached at the
            // first call, the adapter stays portrait for the presenter's lifetime.
            boolean isLandscape = null == getView() ? false : getView().isLandscape();
            mAdapter = new PluginCenterAdapter(isLandscape);
            mAdapter.setItemSelectListener(this);
        }
        return mAdapter;
    }

    /**
     * register RxBus events
     */
    private void registerEvent() {
        // Observed on the main thread because the handler shows a toast; the subscription lives in
        // mDisposables until onDestroy.
        Disposable disposable = RxBus.getDefault().register(PluginCenterMutexEventArgv.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PluginCenterMutexEventArgv>() {
                    @Override
                    public void accept(@NonNull PluginCenterMutexEventArgv pluginCenterMutexEventArgv) throws Exception {
                        SinglePluginInfo activatedPlugin = pluginCenterMutexEventArgv.getActivatedPlugin();
                        SinglePluginInfo pendingStartPlugin = pluginCenterMutexEventArgv.getPendingStartPlugin();
                        reportGameClickMutexStatistic(pendingStartPlugin);
                        MLog.info(TAG, "onPluginCenterMutexEventArgv called , activatedPlugin=" + activatedPlugin + " , pendingStartPlugin=" + pendingStartPlugin);
                        // The toast names the plugin that is already running, while the statistic
                        // above records the plugin that was refused.
                        SingleToastUtil.showToast("正在进行“" + activatedPlugin.pluginName + "”");
                    }
                }, RxUtils.errorConsumer(TAG, "PluginCenterMutexEventArgv error"));
        mDisposables.add(disposable);
    }

    @BusEvent
    public void onQueryTransLianMaiAuth(ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs busEventArgs) {
        int authResultCode = busEventArgs.getAuthResultCode();
        MLog.info(TAG, "onQueryTransLianMaiAuth : authResultCode=" + authResultCode);
        mYiqiboAuthCode = authResultCode;
    }

    @BusEvent
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        busEventArgs.getUid();
        // Re-requests the list, because the uid sent with the request changes after login.
        getPlugins();
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        // Re-requests the list, because the request carries the current channel's topSid and
        // subSid.
        getPlugins();
    }

    @BusEvent
    public void hidePluginCenter(IPluginCenterClient_hidePluginCenter_EventArgs busEventArgs) {
        // Dismisses only when a view is attached and its activity still passes ActivityCheckUtils,
        // which avoids dismissing over a finished activity.
        getMvpView().notNull(new CompatOptional.Function<PluginCenterComponent>() {
            @Override
            public void apply(PluginCenterComponent pluginCenterComponent) {
                if (ActivityCheckUtils.checkActivityValid(pluginCenterComponent.getActivity())) {
                    pluginCenterComponent.dismissAllowingStateLoss();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getPlugins() {
        if (null == getView()) {
            return;
        }
        // Being logged out does not stop the request; it still goes out with LoginUtil.getUid(),
        // and the tip is set to GONE again below unless the channel is null.
        if (!LoginUtil.isLogined()) {
            getView().setNodataTipVisibility(View.VISIBLE);
        }
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();

      // Example: a null channel returns with the tip shown; a channel with topSid 0 shows the tip,
      // then hides it again and sends the request with that topSid.
      if (null == channelInfo || channelInfo.topSid <= 0) {
            getView().setNodataTipVisibility(View.VISIBLE);
            if (null == channelInfo) {
                return;
            }
        }

        // todo 没有登录也没进直播间，会提显示最后一次获取到的插件
        getView().setNodataTipVisibility(View.GONE);
        // bindUntilEvent(DESTROY) ends the request when the presenter is destroyed, and results
        // come back on the main thread. The error consumer does nothing, so after a failure the
        // previously shown list stays.
        CoreFactory.getCore(IPluginCenterCore.class).getPlugins(LoginUtil.getUid(), channelInfo.topSid, channelInfo.subSid, mTemplateId)
                .compose(bindUntilEvent(MvpPresenterEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PluginInfo>() {
                                         @Override
                                         public void accept(PluginInfo pluginInfo) throws Exception {
                                             setPluginInfos(pluginInfo);
                                         }
                                     },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

    /**
     * A null result, or one with null plugs, shows the no-data tip. Otherwise the filtered size
     * sets the component size and the tip; for example, 5 plugs with 2 filtered out give size 3
     * and the tip GONE.
     */
    private void setPluginInfos(PluginInfo pluginInfo) {
        if (null == getView()) {
            return;
        }
        if (null != pluginInfo && null != pluginInfo.plugs) {
            List<SinglePluginInfo> pluginInfos = filterPluginList(pluginInfo.plugs);
            getAdapter().setPluginList(pluginInfos);
            int pluginSize = FP.size(pluginInfos);
            getView().setComponentSize(pluginSize);

            if (pluginSize <= 0) {
                getView().setNodataTipVisibility(View.VISIBLE);
            } else {
                getView().setNodataTipVisibility(View.GONE);
            }
        } else {
            getView().setNodataTipVisibility(View.VISIBLE);
        }
    }

    /**
     * Entries with showEntrance false are always dropped. ExSinglePluginInfo entries are kept
     * whatever showIcon is, and other entries need showIcon true and must not be marked
     * unsupported by the core. If the core is missing, the result is an empty list.
     */
    private List<SinglePluginInfo> filterPluginList(List<SinglePluginInfo> pluginInfos) {
        ArrayList<SinglePluginInfo> filteredPlugs = new ArrayList<>();
        IPluginCenterCore core = CoreFactory.getCore(IPluginCenterCore.class);
        if (null == core) {
            return filteredPlugs;
        }
        for (SinglePluginInfo info : pluginInfos) {
            if (!info.showEntrance) {
                continue;
            }
            if (info instanceof ExSinglePluginInfo) {
                // 外置插件
                filteredPlugs.add(info);
            } else if (info.showIcon && !core.isNotSupportPlugin(info.pluginId)) {
                // 过滤不显示 icon 的插件
                filteredPlugs.add(info);
            }
        }
        return filteredPlugs;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPluginItemSelect(final SinglePluginInfo pluginInfo, View item, int position) {

        if (null == pluginInfo) {
            return;
        }
        MLog.info(TAG, "onPluginItemSelect SinglePluginInfo : " + pluginInfo);
        reportGameClickStatistic(pluginInfo);
        setNewPluginClick(pluginInfo);

        // Plugin 146 is not started here: it is stored, and the core is asked to validate the
        // barrage plugin, and the start happens in receivedInterceptInfo on a successful reply.
        // This path skips clearing the business red dot.
        if (pluginInfo.pluginId == 146L) {
            mSinglePluginInfo = pluginInfo;
            IPluginCenterCore core = CoreFactory.getCore(IPluginCenterCore.class);
            if (core != null) {
                // 回调展示弹幕插件处理
                core.isValidBarragePlugin();
            }
            return;
        }
        // The business red dot is cleared before the start is attempted, so it is cleared even if
        // the start then fails.
        CoreFactory.getCore(IPluginCenterCore.class).setBizRedDot(pluginInfo.pluginId, false);
        startPlugin(pluginInfo);
    }

    @BusEvent
    public void updateBizRedDot(IPluginCenterClient_updateRedDot_EventArgs eventArgs) {
        // The whole adapter is refreshed rather than one item, because the event only carries a
        // plugin id and no position.
        CoreFactory.getCore(IPluginCenterCore.class).setBizRedDot(eventArgs.pluginId, eventArgs.isShow);
        getAdapter().notifyDataSetChanged();
    }


    /**
     * busType 1 and busName "Live" match the binder's subscription on the "Live" plugin bus;
     * success starts whatever mSinglePluginInfo currently holds.
     */
    @BusEvent(busType = 1, busName = "Live")
    public void receivedInterceptInfo(PluginBarrageEventArgs eventArgs) {
        MLog.info(TAG, "receivedInterceptInfo eventArgs: " + eventArgs);
        if (eventArgs.isSuccess()) {
            // 校验成功，调起插件
            startPlugin(mSinglePluginInfo);
        } else {
            // 校验失败
            SingleToastUtil.showToast(eventArgs.getMessage());
        }
    }

    /**
     * 加载插件
     *
     * @param pluginInfo
     */
    private void startPlugin(SinglePluginInfo pluginInfo) {
        // Only when PluginCenterLoadUtil reports a start is the load reported and the panel
        // dismissed; a false result leaves the panel open.
        if (PluginCenterLoadUtil.startPlugin(pluginInfo, mYiqiboAuthCode, true, null)) {
            reportPluginLoadStatistic(pluginInfo);
            if(null != getView()){
                getView().dismissAllowingStateLoss();
            }
        }
    }

    private void setNewPluginClick(SinglePluginInfo p) {
        // isNewPlugin is cleared first, so a second click on the same item skips this block. The
        // id is the numeric pluginId unless it equals Long.MIN_VALUE; in that case an external
        // plugin uses its identification string, and any other plugin uses an empty string. For
        // example, pluginId 32 gives "32".
        if (p.isNewPlugin) {
            p.isNewPlugin = false;
            String identification = "";
            if (p.pluginId != Long.MIN_VALUE) {
                identification = String.valueOf(p.pluginId);
            } else if (p instanceof ExSinglePluginInfo) {
                identification = ((ExSinglePluginInfo) p).identification;
            }
            CoreFactory.getCore(IPluginCenterCore.class).setNewPluginClick(identification);
            // The check runs after marking this plugin, so the event is posted when the click
            // cleared the last remaining new-plugin flag.
            if (!CoreFactory.getCore(IPluginCenterCore.class).hasNewPlugin()) {
                // 所有红点都清了则，发通知告诉头部按钮
                RxBus.getDefault().post(new IPluginCenterClient_clickAllNewPlugin_EventArgs());
            }
        }
    }

    //主播和非主播上报不同的event事件
    private void reportPluginLoadStatistic(SinglePluginInfo pluginInfo) {
        IPlugHiidoCore pHiidoCore = CoreFactory.getCore(IPlugHiidoCore.class);
        PlugHiidoConfigData hiidoData = pHiidoCore.getHiidoData();
        // The key is "plug_id_" plus the id, for example "plug_id_32". If there is no map for it,
        // or no entry for the current role, nothing is sent.
        Map<String, String> pClickMap = hiidoData.hiidoMap.get("plug_id_" + pluginInfo.pluginId);
        if (null != pClickMap) {
            String clickEventID;
            if (mIsOw) {
                clickEventID = pClickMap.get("anchor");
            } else {
                clickEventID = pClickMap.get("user");
            }
            if (null != clickEventID) {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51710", clickEventID);
            }
        }
    }

    /**
     * Sent on every item selection with the plugin id under key1, before the red-dot handling and
     * the start.
     */
    private void reportGameClickStatistic(SinglePluginInfo pluginInfo) {
        Property property = new Property();
        property.putString("key1", String.valueOf(pluginInfo.pluginId));
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51320", "0002", property);
    }

    /**
     * Sent from the mutex handler for the plugin that was refused, with code "0003" to set it
     * apart from the "0002" selection event.
     */
    private void reportGameClickMutexStatistic(SinglePluginInfo pluginInfo) {
        Property property = new Property();
        property.putString("key1", String.valueOf(pluginInfo.pluginId));
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51320", "0003", property);
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes first, so no bus handler runs on the presenter while its subscriptions
        // are being disposed.
        onEventUnBind();
        RxUtils.dispose(mDisposables);
        RxUtils.dispose(mDataChangeDisposable);
        super.onDestroy();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // A single binder is reused, and its compareAndSet keeps a repeated onEventBind from
        // adding duplicate subscriptions.
        if (mEventBinder == null) {
            mEventBinder = new PluginCenterPresenter$$EventBinder();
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
