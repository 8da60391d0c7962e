package com.garvato.core.task;

/** Stand-in for the host app's new-user task core (com.garvato.core.task.INewUserTaskCore): answers from the state a caller set. */
public class INewUserTaskCore {
    private ConfigInfo configInfo;
    private boolean wxSubscribe;

    public static class ConfigInfo {
        public String wechatRetainUrl;
        public String cashTaskRetainUrlInRoom;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public boolean isWxSubscribe() {
        return wxSubscribe;
    }

    public void setWxSubscribe(boolean wxSubscribe) {
        this.wxSubscribe = wxSubscribe;
    }
}
