package com.yy.mobile.framework.unionapi;

/** Stand-in for the host app's IAppIdCore (a host core; the host registers the implementation). */
public interface IAppIdCore {
    String getPluginCenterAppid();
}
