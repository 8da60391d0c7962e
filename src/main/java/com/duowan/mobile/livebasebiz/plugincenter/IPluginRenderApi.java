package com.duowan.mobile.livebasebiz.plugincenter;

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
}
