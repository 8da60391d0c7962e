/*
 * Specializes SlideFunctionBaseComponent for VoiceRoomSlideFunctionPresenter, which @DelegateBind
 * names again, without adding any members of its own.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.VoiceRoomSlideFunctionPresenter

@DelegateBind(presenter = VoiceRoomSlideFunctionPresenter::class)
class VoiceRoomSlideFunctionComponent : SlideFunctionBaseComponent<VoiceRoomSlideFunctionPresenter, VoiceRoomSlideFunctionComponent>() {

}
