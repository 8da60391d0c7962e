package com.duowan.mobile.plugin;

/** Stand-in for the host app's plug-in list (com.duowan.mobile.plugin.Plugins): only the channel PK plug-in is named here. */
public enum Plugins {
    ChannelPk(34, "channelpk");

    private final long taskId;
    private final String pluginId;

    Plugins(long taskId, String pluginId) {
        this.taskId = taskId;
        this.pluginId = pluginId;
    }

    public long taskId() {
        return taskId;
    }

    public String pluginId() {
        return pluginId;
    }
}
