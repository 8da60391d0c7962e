/*
 * Voice-room slide-focus list that keeps LiveSlideFocusListComponent's behaviour as it is and is
 * bound to VoiceRoomLiveSlideFocusPresenter.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.VoiceRoomLiveSlideFocusPresenter

@DelegateBind(presenter = VoiceRoomLiveSlideFocusPresenter::class)
class VoiceRoomLiveSlideFocusComponent :
    LiveSlideFocusListComponent()
