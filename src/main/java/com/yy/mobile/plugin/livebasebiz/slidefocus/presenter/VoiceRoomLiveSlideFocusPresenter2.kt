/*
 * The same voice-room override, but built on LiveSlideFocusListPresenter2 instead.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.presenter

class VoiceRoomLiveSlideFocusPresenter2: LiveSlideFocusListPresenter2() {

    override fun isAnchor(): Boolean {
        return isVoiceRoomAnchor()
    }

    override fun getAid(): Long? {
        return getVoiceRoomAid()
    }
}
