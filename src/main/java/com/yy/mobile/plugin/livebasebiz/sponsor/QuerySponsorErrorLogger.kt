/*
 * Writes only the throwable's message, without the stack trace, to the error log under the sponsor
 * entry component's tag.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

/**
 * 获取选择的金主列表失败
 */
internal object QuerySponsorErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.error("MobileLiveSponsorEntryComponent", throwable.message)
    }
}
