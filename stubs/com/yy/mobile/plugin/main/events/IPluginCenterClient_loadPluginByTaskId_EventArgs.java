package com.yy.mobile.plugin.main.events;

import android.os.Bundle;

/** Stand-in for the host app's IPluginCenterClient_loadPluginByTaskId_EventArgs: event asking to load a plugin by task id. */
public class IPluginCenterClient_loadPluginByTaskId_EventArgs {
    private final long taskid;
    private final Bundle bundle;
    private final boolean showLoading;

    public IPluginCenterClient_loadPluginByTaskId_EventArgs(long taskid, Bundle bundle, boolean showLoading) {
        this.taskid = taskid;
        this.bundle = bundle;
        this.showLoading = showLoading;
    }

    public long getTaskid() {
        return taskid;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean getShowLoading() {
        return showLoading;
    }
}
