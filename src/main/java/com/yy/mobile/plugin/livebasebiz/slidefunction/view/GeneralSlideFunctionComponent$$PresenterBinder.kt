/*
 * Pairs a GeneralSlideFunctionComponent with a new GeneralSlideFunctionPresenter: bindPresenter
 * stores the view, creates the presenter and returns it, and unbindPresenter later clears both
 * references.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.GeneralSlideFunctionPresenter

open class `GeneralSlideFunctionComponent$$PresenterBinder`<P : GeneralSlideFunctionPresenter, V : GeneralSlideFunctionComponent> : PresenterBinder<P, V> {
    private var view: GeneralSlideFunctionComponent? = null
    private var presenter: GeneralSlideFunctionPresenter? = null
    @Suppress("UNCHECKED_CAST")
    override fun bindPresenter(t: V): P {
        view = t
        // Each call builds a new presenter, replacing any earlier one held here.
        presenter = GeneralSlideFunctionPresenter()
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
