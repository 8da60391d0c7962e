/*
 * Abstract base giving empty bind and unbind hooks for subclasses to override.
 */
package com.duowan.mobile.livebasebiz.api;

import com.yy.android.sniper.api.event.EventCompat;

/**
 * 接收总线事件的基类，子类在 onEventBind/onEventUnBind 中绑定自己的事件
 */
public abstract class BaseBusEventReceiver implements EventCompat {

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }
}
