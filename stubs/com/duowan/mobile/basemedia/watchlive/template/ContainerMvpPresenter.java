package com.duowan.mobile.basemedia.watchlive.template;

/** Stand-in for the host app's ContainerMvpPresenter: the host's presenter of a template container. */
public class ContainerMvpPresenter {
    private final ComponentContainer mView;

    public ContainerMvpPresenter(ComponentContainer view) {
        mView = view;
    }

    public ComponentContainer getView() {
        return mView;
    }
}
