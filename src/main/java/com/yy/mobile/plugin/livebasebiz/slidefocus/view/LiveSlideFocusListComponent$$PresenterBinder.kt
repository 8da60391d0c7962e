/*
 * Creates and holds the LiveSlideFocusListPresenter for a LiveSlideFocusListComponent view.
 * bindPresenter records the view, builds the presenter, runs the empty bindData hook and returns
 * the presenter cast to P. unbindPresenter runs unBindData and then clears both references.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.LiveSlideFocusListPresenter

class `LiveSlideFocusListComponent$$PresenterBinder`<P : LiveSlideFocusListPresenter, V : LiveSlideFocusListComponent> :
    PresenterBinder<P, V> {
    private var view: LiveSlideFocusListComponent? = null
    private var presenter: LiveSlideFocusListPresenter? = null

    private fun bindData() {}

    private fun unBindData() {}

    override fun bindPresenter(t: V): P {
        this.view = t
        // Every call builds a new presenter, replacing any one held from an earlier call.
        this.presenter = LiveSlideFocusListPresenter()
        bindData()
        @Suppress("UNCHECKED_CAST")
        return presenter as P
    }

    fun unbindPresenter() {
        unBindData()
        view = null
        presenter = null
    }
}
