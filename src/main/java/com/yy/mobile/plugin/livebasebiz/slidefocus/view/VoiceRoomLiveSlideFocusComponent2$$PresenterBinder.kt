/*
 * Binds a VoiceRoomLiveSlideFocusComponent2 to a newly created VoiceRoomLiveSlideFocusPresenter2
 * and holds both until unbindPresenter releases them.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.VoiceRoomLiveSlideFocusPresenter2

open class `VoiceRoomLiveSlideFocusComponent2$$PresenterBinder`<P : VoiceRoomLiveSlideFocusPresenter2, V : VoiceRoomLiveSlideFocusComponent2> :
    PresenterBinder<P, V> {
    private var presenter: VoiceRoomLiveSlideFocusPresenter2? = null
    private var view: VoiceRoomLiveSlideFocusComponent2? = null


    @Suppress("UNCHECKED_CAST")
    override fun bindPresenter(t: V): P = (VoiceRoomLiveSlideFocusPresenter2() as P).also {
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
