/*
 * Writes only the throwable's message, without the stack trace, to the error log under the sponsor
 * entry component's tag.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

/**
 * 关闭金主位失败
 */
internal object CloseSponsorErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.error("MobileLiveSponsorEntryComponent", throwable.message)
    }
}
