/*
 * Auto-closes the slide-down guide: onViewCreate starts a one-second ticker whose ticks are only
 * logged, and its completion calls dismissGuide on the view. Binding to DETACH ends the ticker
 * once the presenter detaches.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.presenter

import com.yy.mobile.mvplifecycle2.MvpPresenterEvent
import com.yy.mobile.mvplifecycle2.RxMvpPresenter
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.SlideFunctionSlideDownGuideComponent
import com.yy.mobile.util.log.MLog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SlideFunctionSlideDownGuidePresenter : RxMvpPresenter<SlideFunctionSlideDownGuideComponent>() {

    companion object {
        private const val TAG = "SlideFunctionSlideDownGuidePresenter"
        /**
         * This is a tick count, not a delay: values 0 to 2 arrive at 0s to 2s, so completion comes
         * about two seconds in.
         */
        private const val TIME_QUIT = 3L
    }

    fun onViewCreate() {
        countTimeDismissGuide()
    }

    private fun countTimeDismissGuide() {
        // observeOn keeps dismissGuide on the main thread, and view?. skips it when no view is
        // attached.
        Flowable.intervalRange(0, TIME_QUIT, 0, 1,TimeUnit.SECONDS)
                .compose(bindUntilEvent(MvpPresenterEvent.DETACH))
        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { countTime -> MLog.debug(TAG,"countTime=%s",countTime)},
                        { throwable ->MLog.error(TAG,"countTimeDismissGuide=",throwable)},
                        { MLog.debug(TAG,"countTime end");view?.dismissGuide() }
                        )
    }
}
