/*
 * Binds a BizPublicMessageComponent to a new LivePublicScreenPresenter and later clears both
 * references.
 */
package com.yy.mobile.plugin.livebasebiz.publicmessage;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.livebizwrapper.chatscreen.presenter.LivePublicScreenPresenter;

public class BizPublicMessageComponent$$PresenterBinder<P extends LivePublicScreenPresenter, V extends BizPublicMessageComponent> implements PresenterBinder<P, V> {

    private V view;
    private P presenter;

    @Override
    public P bindPresenter(V object) {
        this.view = object;
        // A fresh presenter is made on each bind; the cast to P is unchecked.
        presenter = (P) new LivePublicScreenPresenter();

        bindData();

        return presenter;
    }

    private void bindData() {

    }

    private void unBindData() {

    }

    public void unbindPresenter() {
        // unBindData runs while the view and presenter are still set.
        unBindData();
        this.view = null;
        this.presenter = null;
    }
}
