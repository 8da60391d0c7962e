/*
 * Pairs a OnePieceSlideFunctionComponent with a new OnePieceSlideFunctionPresenter: bindPresenter
 * stores the view, creates the presenter and returns it, and unbindPresenter later clears both
 * references.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.OnePieceSlideFunctionPresenter

open class `OnePieceSlideFunctionComponent$$PresenterBinder`<P : OnePieceSlideFunctionPresenter, V : OnePieceSlideFunctionComponent> : PresenterBinder<P, V> {
    private var view: OnePieceSlideFunctionComponent? = null
    private var presenter: OnePieceSlideFunctionPresenter? = null
    @Suppress("UNCHECKED_CAST")
    override fun bindPresenter(t: V): P {
        view = t
        // Each call builds a new presenter, replacing any earlier one held here.
        presenter = OnePieceSlideFunctionPresenter()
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
