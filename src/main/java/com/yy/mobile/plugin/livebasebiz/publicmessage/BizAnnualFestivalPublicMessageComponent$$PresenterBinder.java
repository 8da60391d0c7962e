/*
 * Creates the LivePublicScreenPresenter for a BizAnnualFestivalPublicMessageComponent: each
 * bindPresenter call records the view and returns a new presenter, and unbindPresenter clears both
 * references.
 */
package com.yy.mobile.plugin.livebasebiz.publicmessage;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.livebizwrapper.chatscreen.presenter.LivePublicScreenPresenter;

public class BizAnnualFestivalPublicMessageComponent$$PresenterBinder<P extends LivePublicScreenPresenter, V extends BizAnnualFestivalPublicMessageComponent> implements PresenterBinder<P, V> {

    private V view;
    private P presenter;

    @Override
    public P bindPresenter(V object) {
        this.view = object;
        presenter = (P) new LivePublicScreenPresenter();
        return presenter;
    }

    public void unbindPresenter() {
        this.view = null;
        this.presenter = null;
    }
}
