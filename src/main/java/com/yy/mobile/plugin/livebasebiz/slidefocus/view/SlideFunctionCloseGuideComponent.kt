/*
 * Guide dialog for the right-swipe hint: it loops the hand image 150 px to the right and closes
 * itself 3 seconds after its view is created.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.livebasebiz.R

/**
 * 侧边菜单的关闭引导：提示右滑收起，3 秒后自动消失
 */
class SlideFunctionCloseGuideComponent :
    SlideFunctionGuideBaseComponent<MvpPresenter<SlideFunctionCloseGuideComponent>, SlideFunctionCloseGuideComponent>() {

    companion object {
        private const val DISMISS_DELAY_MILLIS = 3000L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_slide_function_close_guide_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startGuideAnim(view.findViewById(R.id.iv_close_guide_hand), "translationX", 150f)
        // isAdded skips the dismiss when a tap or the host has already removed the dialog within
        // those 3 seconds.
        view.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, DISMISS_DELAY_MILLIS)
    }
}
