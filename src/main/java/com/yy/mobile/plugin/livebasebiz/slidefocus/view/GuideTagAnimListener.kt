/*
 * Animator listener that calls swipeEndCall only in onAnimationEnd. Android still invokes
 * onAnimationEnd after a cancel, so a cancelled animation triggers the callback too.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.animation.Animator

class GuideTagAnimListener(
    private val swipeEndCall: (Unit) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        swipeEndCall(Unit)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
