package com.yy.mobile.plugin.livebasebiz

import com.yy.android.sniper.api.event.EventApi
import com.yy.mobile.RxBus

/**
 * 插件总线：即直播间的 "Live" 总线（@BusEvent(busType = 1, busName = "Live") 的订阅者在此收到）
 */
object PluginBus {
    fun get(): RxBus = EventApi.getPluginBus("Live") as RxBus
}
