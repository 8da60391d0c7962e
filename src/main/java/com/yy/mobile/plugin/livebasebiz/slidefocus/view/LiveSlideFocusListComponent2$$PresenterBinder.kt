/*
 * Pairs a LiveSlideFocusListComponent2 view with a newly built LiveSlideFocusListPresenter2.
 * bindPresenter stores the view, creates the presenter, calls the empty bindData hook and returns
 * the presenter as P. unbindPresenter reverses this through the empty unBindData hook and by
 * nulling both fields.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.LiveSlideFocusListPresenter2

class `LiveSlideFocusListComponent2$$PresenterBinder`<P : LiveSlideFocusListPresenter2, V : LiveSlideFocusListComponent2> :
    PresenterBinder<P, V> {

    private var view: LiveSlideFocusListComponent2? = null
    private var presenter: LiveSlideFocusListPresenter2? = null

    private fun bindData() {

    }

    private fun unBindData() {

    }

    override fun bindPresenter(t: V): P {
        this.view = t
        this.presenter = LiveSlideFocusListPresenter2()
        bindData()
        @Suppress("UNCHECKED_CAST")
        return presenter as P
    }

    /**
     * Declared without override. After it runs, this binder no longer references the view or the
     * presenter.
     */
    fun unbindPresenter() {
        unBindData()
        this.view = null
        this.presenter = null

    }
}
