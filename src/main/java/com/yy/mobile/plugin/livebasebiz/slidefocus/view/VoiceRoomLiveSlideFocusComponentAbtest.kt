/*
 * Chooses the voice-room list component for the experiment result:
 * VoiceRoomLiveSlideFocusComponent2 when isHit is true, otherwise
 * VoiceRoomLiveSlideFocusComponent.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

class VoiceRoomLiveSlideFocusComponentAbtest : LiveSlideFocusListComponentAbtest() {
    override fun buildComponent(isHit: Boolean): LiveSlideFocusListComponent {
        return if (isHit) {
            VoiceRoomLiveSlideFocusComponent2()
        } else {
            VoiceRoomLiveSlideFocusComponent()
        }
    }
}
