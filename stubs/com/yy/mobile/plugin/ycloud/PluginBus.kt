// Stand-in for the host app's plug-in bus (com.yy.mobile.plugin.ycloud.PluginBus): the same bus as LiveRoomRxBus ("Live").
package com.yy.mobile.plugin.ycloud

import com.duowan.mobile.basemedia.api.LiveRoomRxBus
import com.yy.mobile.RxBus

object PluginBus {
    fun get(): RxBus = LiveRoomRxBus.getInstance()
}
