/*
 * Guide dialog that inflates the left-swipe hint. Once its view exists, it loops the hand image
 * 150 px to the left with the base class's animator, and a tap anywhere closes it.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.livebasebiz.R

/**
 * 侧滑列表的引导：提示左滑打开关注列表
 */
class LiveSlideFocusListGuideComponent :
    SlideFunctionGuideBaseComponent<MvpPresenter<LiveSlideFocusListGuideComponent>, LiveSlideFocusListGuideComponent>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_live_slide_focus_list_guide_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startGuideAnim(view.findViewById(R.id.iv_slide_left_hand), "translationX", -150f)
    }
}
