/*
 * Waits 50 ms on the component's handler, then inflates and shows the slide focus list, records a
 * statistic with argument "2" and calls swipeEndCall. In landscape mode none of this runs,
 * including the callback.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.StatisticUtil

internal class AutoSwipeInCallback(
    private val component: LiveSlideFocusListComponent,
    private val swipeEndCall: ((Unit) -> Unit)?
) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        component.handler.postDelayed({
            if (!component.isLandScapeMode) {
                StatisticUtil.staticSlideBarShown("2")
                component.onViewStubInflate()
                component.onShowSlideFocusListComponent()
                swipeEndCall?.invoke(
                    Unit
                )
            }
        }, 50)
    }
}
