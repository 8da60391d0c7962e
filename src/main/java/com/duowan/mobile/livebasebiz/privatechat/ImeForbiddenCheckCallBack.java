/*
 * Single-method callback that returns true when the input method may be shown.
 */
package com.duowan.mobile.livebasebiz.privatechat;

/**
 * 业务方决定是否允许弹出输入法
 */
public interface ImeForbiddenCheckCallBack {

    boolean isAllowImeShow();
}
