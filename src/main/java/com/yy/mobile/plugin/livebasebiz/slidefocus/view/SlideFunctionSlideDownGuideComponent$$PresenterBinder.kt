/*
 * Creates a new SlideFunctionSlideDownGuidePresenter on each bindPresenter call and casts it to P
 * unchecked. It keeps the component and presenter until unbindPresenter clears both.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.SlideFunctionSlideDownGuidePresenter

open class `SlideFunctionSlideDownGuideComponent$$PresenterBinder`<P : SlideFunctionSlideDownGuidePresenter, V : SlideFunctionSlideDownGuideComponent> :
    PresenterBinder<P, V> {
    private var presenter: SlideFunctionSlideDownGuidePresenter? = null
    private var view: SlideFunctionSlideDownGuideComponent? = null

    @Suppress("UNCHECKED_CAST")
    override fun bindPresenter(t: V): P = (SlideFunctionSlideDownGuidePresenter() as P).also {
        this.view = t
        this.presenter = it
    }

    open fun unbindPresenter() {
        view = null
        presenter = null
    }
}
