/*
 * Shows a small guide dialog in the top-right area, with a hand image that slides down again and
 * again. onCreateDialog sizes and places the window, and onCreateView inflates the layout.
 * onViewCreated then starts the animation and tells the presenter. The animator lives from
 * onViewCreated until onDestroy, which cancels it and drops the reference.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.SlideFunctionSlideDownGuideMiniPresenter
import com.yy.mobile.ui.utils.DimensUtils

@DelegateBind(presenter = SlideFunctionSlideDownGuideMiniPresenter::class)
class SlideFunctionSlideDownGuideMiniComponent :
    SlideFunctionGuideBaseComponent<SlideFunctionSlideDownGuideMiniPresenter, SlideFunctionSlideDownGuideMiniComponent>() {

    private var showAnimation: ObjectAnimator? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            this.setWindowAnimations(R.style.live_slide_function_slide_down_guide_mini_popup_animation)
            // With RIGHT|TOP gravity, x is measured in from the right edge and y down from the
            // top, so the window sits 10dp from the right and 160dp from the top.
            this.setGravity(Gravity.RIGHT or Gravity.TOP)
            this.setLayout(
                DimensUtils.dip2pixel(context, 120f),
                DimensUtils.dip2pixel(context, 60f)
            )
            // Assigning the attributes back makes the window apply the new x and y offsets.
            this.attributes = attributes.apply {
                x = DimensUtils.dip2pixel(context, 10f)
                y = DimensUtils.dip2pixel(context, 160f)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.layout_slide_function_slide_down_guide_mini_component, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSlideAnim()
        // The presenter is only told after the hand animation has started.
        getPresenter().onViewCreate()
    }

    private fun initSlideAnim() {
        // view!! holds here because this runs from onViewCreated, after onCreateView has returned
        // the inflated layout.
        showAnimation = ObjectAnimator.ofFloat(
            view!!.findViewById<ImageView>(R.id.iv_slide_down_hand),
            "translationY",
            0f,
            150f
        ).apply {
            // The hand moves 0 to 150 pixels down over 1000 ms. With INFINITE repeats and the
            // default RESTART mode, it jumps back to 0 at the start of each cycle.
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a running animator is cancelled, but the reference is cleared either way, so the
        // destroyed component keeps no animator.
        showAnimation?.let {
            if (it.isRunning) it.cancel()
        }
        showAnimation = null
    }

    companion object {
        const val TAG = "SlideFunctionSlideDownGuideMiniComponent"
    }
}
