/*
 * Guide dialog for the slide-down hint, with its presenter bound through the DelegateBind
 * annotation. Once its view exists, it loops the hand image 150 px down and calls the presenter's
 * onViewCreate. dismissGuide stops the animation and then closes the dialog.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.SlideFunctionSlideDownGuidePresenter

/**
 * 侧边菜单的下滑引导，3 秒后由 presenter 关闭
 */
@DelegateBind(presenter = SlideFunctionSlideDownGuidePresenter::class)
class SlideFunctionSlideDownGuideComponent :
    SlideFunctionGuideBaseComponent<SlideFunctionSlideDownGuidePresenter, SlideFunctionSlideDownGuideComponent>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_slide_function_slide_down_guide_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startGuideAnim(view.findViewById(R.id.iv_slide_down_hand), "translationY", 150f)
        presenter.onViewCreate()
    }

    fun dismissGuide() {
        // Cancelling first stops the endless animator at once instead of waiting for
        // onDestroyView.
        cancelAnim()
        dismissAllowingStateLoss()
    }
}
