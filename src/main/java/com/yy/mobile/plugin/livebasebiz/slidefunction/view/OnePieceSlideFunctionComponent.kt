/*
 * Specializes SlideFunctionBaseComponent for OnePieceSlideFunctionPresenter, which @DelegateBind
 * names again, without adding any members of its own.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.OnePieceSlideFunctionPresenter

@DelegateBind(presenter = OnePieceSlideFunctionPresenter::class)
class OnePieceSlideFunctionComponent : SlideFunctionBaseComponent<OnePieceSlideFunctionPresenter, OnePieceSlideFunctionComponent>() {

}
