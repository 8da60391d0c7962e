package com.yy.mobile.plugin.livebasebiz.programinfo.component;

/**
 * 通用模板直播间节目信息，同娱乐直播间
 */
public class GeneralEntLiveInfoComponent extends EntertainmentLiveInfoComponent {
}
