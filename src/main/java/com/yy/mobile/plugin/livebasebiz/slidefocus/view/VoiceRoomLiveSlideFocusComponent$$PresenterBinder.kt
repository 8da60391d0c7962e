/*
 * Binds a VoiceRoomLiveSlideFocusComponent to a newly created VoiceRoomLiveSlideFocusPresenter and
 * holds both until unbindPresenter releases them.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.VoiceRoomLiveSlideFocusPresenter

open class `VoiceRoomLiveSlideFocusComponent$$PresenterBinder`<P : VoiceRoomLiveSlideFocusPresenter, V : VoiceRoomLiveSlideFocusComponent> :
    PresenterBinder<P, V> {
    private var presenter: VoiceRoomLiveSlideFocusPresenter? = null
    private var view: VoiceRoomLiveSlideFocusComponent? = null


    @Suppress("UNCHECKED_CAST")
    override fun bindPresenter(t: V): P = (VoiceRoomLiveSlideFocusPresenter() as P).also {
        this.view = t
        this.presenter = it
        bindData()
    }

    open fun unbindPresenter() {
        unBindData()
        view = null
        presenter = null
    }

    private fun bindData() {

    }

    private fun unBindData() {

    }

}
