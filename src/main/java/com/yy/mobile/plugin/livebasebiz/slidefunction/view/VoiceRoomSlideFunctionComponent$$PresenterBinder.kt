/*
 * Pairs a VoiceRoomSlideFunctionComponent with a new VoiceRoomSlideFunctionPresenter:
 * bindPresenter stores the view, creates the presenter and returns it, and unbindPresenter later
 * clears both references.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.VoiceRoomSlideFunctionPresenter

open class `VoiceRoomSlideFunctionComponent$$PresenterBinder`<P : VoiceRoomSlideFunctionPresenter, V : VoiceRoomSlideFunctionComponent> : PresenterBinder<P, V> {
    private var view: VoiceRoomSlideFunctionComponent? = null
    private var presenter: VoiceRoomSlideFunctionPresenter? = null
    @Suppress("UNCHECKED_CAST")
    override fun bindPresenter(t: V): P {
        view = t
        // Each call builds a new presenter, replacing any earlier one held here.
        presenter = VoiceRoomSlideFunctionPresenter()
        bindData()
        return presenter as P
    }

    fun unbindPresenter() {
        unBindData()
        view = null
        presenter = null
    }

    private fun bindData() {

    }

    private fun unBindData() {

    }


}
