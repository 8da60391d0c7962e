package com.yy.android.sniper.api.mvp;

/** Stand-in for sniper's generated-presenter binder contract (com.yy.android.sniper.api.mvp.PresenterBinder). */
public interface PresenterBinder<P, V> {
    P bindPresenter(V view);
}
