/*
 * Voice-room slide-focus list that keeps LiveSlideFocusListComponent2's behaviour as it is and is
 * bound to VoiceRoomLiveSlideFocusPresenter2.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.VoiceRoomLiveSlideFocusPresenter2

@DelegateBind(presenter = VoiceRoomLiveSlideFocusPresenter2::class)
class VoiceRoomLiveSlideFocusComponent2 :
    LiveSlideFocusListComponent2()
