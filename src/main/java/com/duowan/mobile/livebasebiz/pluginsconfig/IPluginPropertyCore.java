/*
 * Configuration store interface with an add call and a lookup that takes a fallback value.
 */
package com.duowan.mobile.livebasebiz.pluginsconfig;

/**
 * 业务方对直播间功能的定制配置
 */
public interface IPluginPropertyCore {

    void addCustomerConfig(String k, Object v);

    Object getCustomerConfig(String k, Object defalut);
}
