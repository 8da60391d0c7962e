/*
 * View-animation listener that logs each lifecycle stage under the LiveSlideFocusListComponent
 * tag. Only onAnimationEnd calls endCallback. Repeats merely log, so a repeating animation calls
 * back once, at its final end.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.view.animation.Animation

import com.yy.mobile.util.log.MLog

class ShakeAnimListener(private val endCallback: (Unit)->Unit) : Animation.AnimationListener{
    override fun onAnimationStart(animation: Animation?) {
       MLog.info("LiveSlideFocusListComponent","onAnimationStart")
    }

    override fun onAnimationEnd(animation: Animation?) {
        MLog.info("LiveSlideFocusListComponent", "onAnimationEnd")
        endCallback(Unit)

    }

    override fun onAnimationRepeat(animation: Animation?) {
        MLog.info("LiveSlideFocusListComponent","onAnimationRepeat")
    }
}
