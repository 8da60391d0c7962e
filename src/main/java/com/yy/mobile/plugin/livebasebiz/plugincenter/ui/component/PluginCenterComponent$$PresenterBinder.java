/*
 * Creates a new PluginCenterPresenter for the given view and holds both references until
 * unbindPresenter clears them. The bindData and unBindData steps are currently empty, and a
 * repeated bindPresenter call replaces the stored pair.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.component;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.plugin.livebasebiz.plugincenter.ui.presenter.PluginCenterPresenter;

public class PluginCenterComponent$$PresenterBinder<P extends PluginCenterPresenter, V extends PluginCenterComponent>
        implements PresenterBinder<P, V> {
    private V view;
    private P presenter;

    @Override
    public P bindPresenter(V t) {
        this.view = t;
        this.presenter = (P) new PluginCenterPresenter();
        bindData();
        return this.presenter;
    }

    private void bindData() {
    }

    public void unbindPresenter() {
        unBindData();
        this.view = null;
        this.presenter = null;
    }

    private void unBindData() {
    }
}
