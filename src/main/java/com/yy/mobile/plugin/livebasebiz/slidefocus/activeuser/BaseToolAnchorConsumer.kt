/*
 * Stores the core's current isBaseTool() result in isBaseToolValue and requests recommend data
 * only when that is true. The incoming Boolean is ignored.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import io.reactivex.functions.Consumer

internal class BaseToolAnchorConsumer constructor(private val outer:ActiveUserCoreImpl) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        outer.isBaseToolValue = outer.isBaseTool()
        if (outer.isBaseToolValue == true) {
            outer.requestRecommendData()
        }
    }
}
