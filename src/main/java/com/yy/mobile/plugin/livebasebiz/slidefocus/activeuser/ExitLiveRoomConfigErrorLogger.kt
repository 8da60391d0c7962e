/*
 * Stateless singleton that only logs a failed exit-live-room config request's message and rethrows
 * nothing.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object ExitLiveRoomConfigErrorLogger : Consumer<Throwable> {
    override fun accept(it:Throwable) {
      MLog.info(TAG,"requestExitLiveRoomConfig fail ${it.message}")
    }
}
