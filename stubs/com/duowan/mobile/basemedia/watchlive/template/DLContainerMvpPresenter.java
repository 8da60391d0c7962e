package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

/** Stand-in for the host app's DLContainerMvpPresenter: a plug-in's presenter of a template container, driven by the host. */
public class DLContainerMvpPresenter<T extends ComponentContainer> {
    private final ContainerMvpPresenter mPresenter;

    public DLContainerMvpPresenter(ContainerMvpPresenter presenter) {
        mPresenter = presenter;
    }

    @SuppressWarnings("unchecked")
    public T getView() {
        return (T) mPresenter.getView();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onContainerInitDone() {
    }

    public void onDestroy() {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }
}
