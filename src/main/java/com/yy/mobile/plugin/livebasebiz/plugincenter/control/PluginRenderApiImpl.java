/*
 * Keeps plugin view controllers and per-plugin state for a live room, with controllers split into
 * host-side and guest-side maps keyed by plugin id and held through weak references. Controllers
 * are registered with addPluginController and looked up when a plugin requests its parent view
 * group. They are dropped by clearPluginController, or all at once by reset for the matching
 * context id. setPluginState records a state and broadcasts it on RxBus together with danmu,
 * camera, orientation and sticker change events. A plugin with a recorded state counts as the one
 * currently in use. The class also decides whether the user can be invited to go on mic and builds
 * the refusal message.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import android.graphics.Rect;

import androidx.collection.ArrayMap;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.livebasebiz.events.IDanmuViewBasicClient_setDanMuLines_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginsClient_onChangeCameraFront_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginsClient_onChangeDanMu_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginsClient_onChangeOrientation_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginsClient_onChangeStickerIcon_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginsClient_onPluginStateChange_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.utils.AbstractViewController;
import com.duowan.mobile.plugin.Plugins;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.ui.BasePluginViewController;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.IMobileLiveCore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PluginRenderApiImpl extends IPluginRenderApi {

    private static final String TAG = "PluginRenderApiImpl";
    /**
     * Context id set by init; reset only clears data when called with this same id.
     */
    private int mCTX;
    /**
     * Weak references do not keep controllers alive, so get() on a stored reference can return
     * null once the controller has been collected.
     */
    private Map<String, WeakReference<BasePluginViewController>> mHostControllers = new ArrayMap<>();
    private Map<String, WeakReference<BasePluginViewController>> mGuestControllers = new ArrayMap<>();
    // pluginId, state
    private HashMap<String, State> pluginsReadyState = new HashMap<>();

    public void init(int ctx) {
        this.mCTX = ctx;
    }

    @Override
    public State getPluginState(String pluginId) {
        // An empty map or an unknown id both yield UN_READY_STATE rather than null.
        if (!FP.empty(pluginsReadyState) && pluginsReadyState.containsKey(pluginId)) {
            return pluginsReadyState.get(pluginId);
        }
        return State.UN_READY_STATE;
    }

    public boolean existPluginStateOf(State state) {
        return false;
    }

    @Override
    public BasePluginViewController getCurrentUsingController(boolean isHost) {
        // Returns the controller of the first entry in iteration order whose plugin id has a
        // recorded state. The state map is shared by both sides, so the lookup only filters by the
        // chosen side's controller map.
        final Map<String, WeakReference<BasePluginViewController>> controllers = isHost ? mHostControllers : mGuestControllers;
        for (Map.Entry<String, WeakReference<BasePluginViewController>> entry : controllers.entrySet()) {
            if (pluginsReadyState.containsKey(entry.getKey())) {  // 有状态记录的即为正在使用的插件
                // This can be null if the controller was collected, even though an entry matched.
                return entry.getValue().get();
            }
        }
        return null;
    }

    public void setPluginState(String pluginId, State state) {
        MLog.info(TAG, "setPluginState,pluginId:%s,state:%s", pluginId, state);
        if (pluginsReadyState != null) {
            // Overwrites any earlier state for this id. The put happens before the posts, so
            // subscribers that call getPluginState see the new value.
            pluginsReadyState.put(pluginId, state);
            RxBus.getDefault().post(new IPluginsClient_onPluginStateChange_EventArgs(pluginId, state));

            // Each change event carries the value returned by the matching need* method for this
            // plugin and state.
            RxBus.getDefault().post(new IPluginsClient_onChangeDanMu_EventArgs(needChangeDanmu(pluginId, state)));
            RxBus.getDefault().post(new IPluginsClient_onChangeCameraFront_EventArgs(needChangeCameraFront(pluginId, state)));
            RxBus.getDefault().post(new IPluginsClient_onChangeOrientation_EventArgs(needChangeOrientation(pluginId, state)));
            RxBus.getDefault().post(new IPluginsClient_onChangeStickerIcon_EventArgs(needChangeStickerIcon(pluginId, state)));
        }
    }

    public int needChangeDanmu(String pluginId, State state) {
        return 0;
    }
    public int needChangeCameraFront(String pluginId, State state) {
        return 0;
    }
    public int needChangeOrientation(String pluginId, State state) {
        return 0;
    }
    public int needChangeStickerIcon(String pluginId, State state) {
        return 0;
    }

    public void addPluginController(Map<String, WeakReference<BasePluginViewController>> controllers, BasePluginViewController controller) {
        MLog.info(TAG, "addPluginController");
        if (controller == null) {
            MLog.info(TAG, "addPluginController, controller is null");
            return;
        }
        if (controllers == null) {
            MLog.info(TAG, "addPluginController, controllers is null");
            return;
        }
        MLog.info(TAG, "addPluginController %s, success. ", controller.getPluginId());
        // Keyed by the controller's own plugin id, so a second controller with the same id
        // replaces the earlier reference.
        controllers.put(controller.getPluginId(), new WeakReference<BasePluginViewController>(controller));
    }

    public void addPluginController(boolean isHost, AbstractViewController controller) {
        // Controllers of any other type are ignored without logging.
        if (null == controller || !(controller instanceof BasePluginViewController)) {
            return;
        }
        MLog.info(TAG, "addPluginController isHost = %b" , isHost);
        BasePluginViewController pluginViewController = (BasePluginViewController) controller;
        addPluginController(isHost ? mHostControllers : mGuestControllers, pluginViewController);
    }

    public void clearPluginController(String pluginId, boolean isHost) {
        if (FP.empty(pluginId)) {
            MLog.info(TAG, "clearPluginController pluginId is null");
            return;
        }
        MLog.info(TAG, "clearPluginController isHost = %b,pluginId=%s", isHost, pluginId);
        // Removes the controller from the chosen side, then drops the shared state record. After
        // that, getCurrentUsingController no longer reports this plugin on either side.
        clearController(pluginId, isHost ? mHostControllers : mGuestControllers);
        if (!FP.empty(pluginsReadyState) && pluginsReadyState.containsKey(pluginId)) {
            pluginsReadyState.remove(pluginId);
        }
    }

    public void clearController(String pluginId, Map<String, WeakReference<BasePluginViewController>> controllers) {
        MLog.info(TAG, "clearController");
        if (FP.empty(controllers) || !controllers.containsKey(pluginId)) {
            return;
        }
        WeakReference<BasePluginViewController> controller = controllers.get(pluginId);
        // The reference is cleared before removal, so any other holder of this same WeakReference
        // object also sees null.
        controller.clear();
        controllers.remove(pluginId);
    }

    public void reset(int ctx) {
        // A reset from another context id is a no-op. State records are cleared here without
        // posting any state-change events.
        if (mCTX == ctx) {
            mHostControllers.clear();
            mGuestControllers.clear();
            pluginsReadyState.clear();
        }
    }

    /**
     * 业务层向插件层申请PluginView,然后插件会在这个对应的框架层PluginView上动态添加各个插件自己的View
     */
    public int requestParentViewGroup(String pluginId, int type) {
        MLog.info(TAG, "requestParentViewGroup,pluginId:%s", pluginId);
        BasePluginViewController controller = null;
        // The side is chosen from whether the logged-in user is broadcasting, not from a
        // caller-supplied flag.
        if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            // 主播端
            controller = getController(pluginId, mHostControllers);
        } else {
            // 观众端
            controller = getController(pluginId, mGuestControllers);
        }
        if (controller != null) {
            // The result is 0 when the view group was delivered. It is -1 when no controller is
            // registered for the id or its reference was collected.
            controller.deliverViewGroupToPlugin();
            return 0;
        }
        return -1;
    }

    private BasePluginViewController getController(String pluginId, Map<String, WeakReference<BasePluginViewController>> controllers) {
        if (FP.empty(controllers) || !controllers.containsKey(pluginId)) {
            return null;
        }
        // The containsKey check guards the map lookup, but the referenced controller may still be
        // null.
        return controllers.get(pluginId).get();
    }

    public boolean canBeInvited() {
        // 如果当前正在“欢乐斗”或跨频道模式中,则不能被邀请上麦
        if (isChannelPk() || CoreFactory.getCore(ITransChannelLianMaiCore.class).isInTransChannelMode()) {
            MLog.info(TAG, "canBeInvited false");
            return false;
        }

        // 只有普通直播可以上麦
        LiveBizType liveBizType = LiveBizTypeHolder.getInstance().getLiveBizType();
        // Any business type other than NORMAL_LIVE blocks the invitation, even outside PK and
        // trans-channel mode.
        if (liveBizType == LiveBizType.NORMAL_LIVE) {
            MLog.info(TAG, "canBeInvited true");
            return true;
        }

        MLog.info(TAG, "canBeInvited false");
        return false;
    }

    private boolean isChannelPk() {
        SinglePluginInfo pluginInfo = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();
        // True only when a plugin is currently activated and its id equals the ChannelPk task id.
        return null != pluginInfo && pluginInfo.pluginId == Plugins.ChannelPk.taskId();
    }

    public String getCantBeInvitedReason() {
        // The checks differ from canBeInvited: trans-channel mode is not considered, the link-mic
        // flag is, and PK takes precedence over it. When neither applies, the reason stays empty.
        String reason = "";
        if (isChannelPk()) {
            reason = "“欢乐斗”";
        } else if (LiveBizTypeHolder.getInstance().isLinkMic()) {
            reason = "连麦直播";
        }
        MLog.info(TAG, "getCantBeInvitedReason: " + reason);
        // The reason fills the %s slot, so with an empty reason the message reads as if nothing
        // were named.
        return String.format("对方正在%s中，稍后再试", reason);
    }

    public boolean isPluginLianMai() {
        MLog.info(TAG, "CoreFactory.getCore(ITransChannelLianMaiCore.class).isPluginLianMai : false");
        return false;
    }

    public void setGuestDanMuLines(int newDanMuLines, Rect margin) {
        MLog.info(TAG, "setGuestDanMuLines: " + newDanMuLines + ", " + margin);
        // Posted on the live-room bus, not on the default RxBus used by setPluginState.
        LiveRoomRxBus.getInstance().post(new IDanmuViewBasicClient_setDanMuLines_EventArgs(newDanMuLines, margin, true));
    }

}
