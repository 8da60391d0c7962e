package com.duowan.mobile.livebasebiz.privatechat;

/**
 * 贵族图标提示的回调
 */
public interface NobleIconTipCallBack {
}
