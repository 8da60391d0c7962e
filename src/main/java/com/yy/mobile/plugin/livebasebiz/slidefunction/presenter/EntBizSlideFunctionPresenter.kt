/*
 * Presenter for the entertainment slide-function panel; its one change to the base class is that
 * it always asks for the lucky rotate wheel guide.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.yy.mobile.plugin.livebasebiz.slidefunction.view.EntBizSlideFunctionComponent

/**
 *
 * @Description: 娱乐业务侧边功能展示
 */
class EntBizSlideFunctionPresenter : SlideFunctionBasePresenter<EntBizSlideFunctionComponent>() {

    /**
     * 是否需要展示幸运大转盘引导
     */
    override fun needShowLuckyRotateWheelGuide(): Boolean {
        return true
    }
}
