/*
 * Binds a SlideFunctionSlideDownGuideMiniComponent to a newly created
 * SlideFunctionSlideDownGuideMiniPresenter and keeps both references until unbindPresenter clears
 * them.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.SlideFunctionSlideDownGuideMiniPresenter

open class `SlideFunctionSlideDownGuideMiniComponent$$PresenterBinder`<P : SlideFunctionSlideDownGuideMiniPresenter, V : SlideFunctionSlideDownGuideMiniComponent> :
    PresenterBinder<P, V> {
    private var presenter: SlideFunctionSlideDownGuideMiniPresenter? = null
    private var view: SlideFunctionSlideDownGuideMiniComponent? = null


    @Suppress("UNCHECKED_CAST")
    override fun bindPresenter(t: V): P = (SlideFunctionSlideDownGuideMiniPresenter() as P).also {
        this.view = t
        this.presenter = it
        bindData()
    }

    /**
     * Unbinds the data first, then drops both references, so the binder holds neither object
     * afterwards.
     */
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
