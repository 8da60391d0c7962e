/*
 * Error handler for the slide-down guide countdown in the presenter: writes the failure, with its
 * stack trace, to the error log under the presenter's tag.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object SlideDownGuideErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        MLog.error("SlideFunctionBasePresenter", "countTimeToShowSlideDownGuide=", throwable)
    }

}
