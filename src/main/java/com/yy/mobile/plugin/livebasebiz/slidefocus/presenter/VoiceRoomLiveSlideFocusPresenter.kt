/*
 * A slide-focus list presenter that takes both its anchor status and its aid from the current
 * voice-room owner.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.presenter

class VoiceRoomLiveSlideFocusPresenter: LiveSlideFocusListPresenter() {

    override fun isAnchor(): Boolean {
        return isVoiceRoomAnchor()
    }

    override fun getAid(): Long? {
        return getVoiceRoomAid()
    }
}
