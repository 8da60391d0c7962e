package com.yy.mobile.framework.unionapi;

/** Stand-in for the host app's IAppIdCore implementation: the plugin-center app identity the host (a test) sets; default empty. */
public class AppIdCore implements IAppIdCore {
    private String pluginCenterAppid = "";

    @Override
    public String getPluginCenterAppid() {
        return pluginCenterAppid;
    }

    public void setPluginCenterAppid(String appid) {
        pluginCenterAppid = appid;
    }
}
