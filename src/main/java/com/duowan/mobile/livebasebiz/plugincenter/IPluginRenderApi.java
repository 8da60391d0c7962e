/*
 * Abstract API that tracks a READY_STATE or UN_READY_STATE value per plugin id and manages view
 * controllers split by an isHost flag. It also initializes and resets by an int ctx, returns a
 * parent view group id for a plugin id and type, reports whether an invite is possible along with
 * a reason when it is not, and sets the guest DanMu line count with margins.
 */
package com.duowan.mobile.livebasebiz.plugincenter;

import android.graphics.Rect;

import com.duowan.mobile.livebasebiz.utils.AbstractViewController;
import com.yy.mobile.livebizwrapper.plugincenter.ui.BasePluginViewController;

/**
 * 插件的渲染状态与视图控制器
 */
public abstract class IPluginRenderApi {

    public enum State {
        READY_STATE,
        UN_READY_STATE
    }

    public abstract State getPluginState(String pluginId);

    public abstract void setPluginState(String pluginId, State state);

    public abstract BasePluginViewController getCurrentUsingController(boolean isHost);

    public abstract void init(int ctx);

    public abstract void reset(int ctx);

    public abstract void addPluginController(boolean isHost, AbstractViewController controller);

    public abstract void clearPluginController(String pluginId, boolean isHost);

    public abstract int requestParentViewGroup(String pluginId, int type);

    public abstract boolean canBeInvited();

    public abstract String getCantBeInvitedReason();

    public abstract boolean isPluginLianMai();

    public abstract void setGuestDanMuLines(int newDanMuLines, Rect margin);
}
