/*
 * Callback reporting one load outcome per call, either SUCCEED or one of nine other Result values
 * such as TIME_OUT, CLOSED or UNKNOWN_FAILED.
 */
package com.duowan.mobile.livebasebiz.plugincenter;

import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;

/**
 * 插件加载结果
 */
public interface LoadPluginListener {

    enum Result {
        SUCCEED,
        HAD_STARTED,
        OTHER_PLUGIN_HAD_START,
        NOT_IN_PLUGIN_CENTER,
        PLUGIN_LOADER_NOT_INIT,
        GET_PLUGIN_INFO_FAILED,
        SMALL_SETUP_FAILED,
        TIME_OUT,
        CLOSED,
        UNKNOWN_FAILED
    }

    void onFinish(SinglePluginInfo pluginInfo, Result result);
}
