package com.duowan.mobile.livebasebiz.privatechat;

/**
 * 贵族图标入口的回调
 */
public interface NobleIconEntraceCallBack {
}
