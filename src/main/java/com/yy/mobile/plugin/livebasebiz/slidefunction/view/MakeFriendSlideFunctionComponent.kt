/*
 * Specializes SlideFunctionBaseComponent for MakeFriendSlideFunctionPresenter, which @DelegateBind
 * names again, without adding any members of its own.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.MakeFriendSlideFunctionPresenter

@DelegateBind(presenter = MakeFriendSlideFunctionPresenter::class)
class MakeFriendSlideFunctionComponent : SlideFunctionBaseComponent<MakeFriendSlideFunctionPresenter, MakeFriendSlideFunctionComponent>() {

}
