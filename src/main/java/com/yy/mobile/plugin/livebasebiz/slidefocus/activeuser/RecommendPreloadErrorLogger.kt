/*
 * Singleton error sink that only logs a preload failure's message, giving the subscription an
 * error handler.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object RecommendPreloadErrorLogger : Consumer<Throwable> {
    override fun accept(it:Throwable) {
        MLog.info(TAG,"preload fail ${it.message}")
    }
}
