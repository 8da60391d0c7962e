/*
 * Stateless consumer that debug-logs each Long countTime it receives and has no other effect.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object SlideDownGuideCountLogger : Consumer<Long> {

    override fun accept(countTime: Long) {
        MLog.debug("SlideFunctionBasePresenter", "countTime=%s", countTime)
    }

}
