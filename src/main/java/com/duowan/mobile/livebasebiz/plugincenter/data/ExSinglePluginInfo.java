/*
 * SinglePluginInfo subclass adding an int index, an identification string and an icon resource id.
 */
package com.duowan.mobile.livebasebiz.plugincenter.data;

/**
 * 本地加入玩法中心的插件（不在服务端配置里）
 */
public class ExSinglePluginInfo extends SinglePluginInfo {
    public int index;
    public String identification;
    public int iconResId;
}
